/**
 * Holds the key codes that MainCanvas compares against the values passed to keyPressed, together
 * with the fixed text and link shown on its screens. Every member is static, so other classes read
 * them through the class name.
 */
public class Constants {
	/**
	 * MainCanvas compares these negative codes directly with the Canvas key codes it receives. It
	 * treats OK_KEY as selection and RIGHT_SOFT_KEY as back.
	 */
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;
	/**
	 * Digit keys use the character code of the digit, the same values as Canvas.KEY_NUM0 to
	 * KEY_NUM9 (48 to 57).
	 */
	public static final int ZERO_KEY = 48;
	public static final int ONE_KEY = 49;
	public static final int TWO_KEY = 50;
	public static final int THREE_KEY = 51;
	public static final int FOUR_KEY = 52;
	public static final int FIVE_KEY = 53;
	public static final int SIX_KEY = 54;
	public static final int SEVEN_KEY = 55;
	public static final int EIGHT_KEY = 56;
	public static final int NINE_KEY = 57;
	public static final int ASTERIC_KEY = 117;
	/**
	 * This is the same value as Canvas.KEY_POUND.
	 */
	public static final int HASH_KEY = 35;
	public static final int CLEAR_KEY=-8;

	/**
	 * MainCanvas opens this from the About screen, either with OK while the privacy entry is
	 * selected or by touching the privacy area.
	 */
	public static String privacy_Policy="http://privacy.example/pp/pp.html";

	public static String HelpUS = "If you like our application please support us, by clicking the ads, to provide you"    
					+" with these kind of lovely application in future also. Please click on ads" +
					" and enable us to keep you provide more application." ;

	/**
	 * This text and helpText are laid out by CommanFunctions.getTextRows, which starts a new row
	 * wherever a space is followed by '#'. The '#' itself is dropped, so writing " #" inside these
	 * strings forces a line break.
	 */
	public static String disclaimer ="Game is developed purely for fun" ;   

	public static String helpText =    
					"Shoot the enemy by press ok key or touch on screen. " ;
    
	/**
	 * This is built once when the class is initialized, so it holds whatever ConfigValue.AppNAme
	 * contains at that moment. Later changes to that field do not reach this string.
	 */
	public static String gameStory = ConfigValue.AppNAme+" is a mission game."  
	+"Give them the order to destroy all the enemies."  
	+"Destroy everything in your way as your drive to the finish line…… ";           
	
	/**
	 * There are ten entries. Only the first asks for all tanks to be destroyed; the other nine ask
	 * for enemy tanks only.
	 */
	public static String[]  levelUpText={
			"Level Successfully Completed.Destroy all The Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
			"Level Successfully Completed.Destroy only enemy Tanks and achive 100 points for the Next level.Press any key / Touch on screen." ,
	};

}
