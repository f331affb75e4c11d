/*
 * The constructor stores the instance and the Display in static fields, reads application
 * properties into ConfigValue, and then settles a flag kept in Configuration under the key
 * "CheckADD". When the IOF property is "No" the flag is set to "Yes". Otherwise, if the stored
 * flag is not "Yes", the server is asked through HTTPPost and a "Yes" reply is stored. With the
 * flag at "Yes" a full-screen ad is shown at start and midpStop shows one at the end; without it,
 * midpStop closes the application. Each path builds a MainCanvas and the Menu.
 */
import com.sm.adslib.Configuration;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;
import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class Midlet extends MIDlet implements FullScreenAdsObserver
{
  	
	
	public Menu					gameCanvas;

	public static Display	display;

	public static  MainCanvas 	menuCanvas;
	

	public static String isRFWP = "";
	private String pasString="Yes";
    public static Midlet midlet;
    private String Add = "CheckADD";
    private boolean currentSessionFindValue=false;
    public String ourHomePageURL="http://apps.example/moreApp/smfa.html";
    private GetFullScreenAdd GetFullScreenAdd;
    public static int flag ;

    public Midlet () {
        midlet = this;

      display = Display.getDisplay ( this );
    
      this.readConfig();
	  String str  = "";
		try{
			if (ConfigValue.isOFi.equalsIgnoreCase("No")){ 
			 	isRFWP = pasString;
			 	Configuration.Set(Add,pasString);
			 	}
			 // stored flag decides whether ads are shown
			 isRFWP = Configuration.Get(Add);
			 if(!isRFWP.equalsIgnoreCase(pasString)){
				menuCanvas = new MainCanvas ( this );
				display.setCurrent(menuCanvas);
				System.out.println("loding Canvas1");
				 // A failing request leaves str empty, which is handled like any reply other than
				 // "Yes".
				 try {
					 str = HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);
				} catch (Exception e) {
				}
				 if(str==null) str="";
				if(str.equalsIgnoreCase(pasString))
				{
					// Records that the flag was obtained during this run; startMainApp reads it.
					currentSessionFindValue=true;
					isRFWP=pasString;
					Configuration.Set(Add,pasString);
				menuCanvas = new MainCanvas ( this );
				outerTemplateIntilization();	
				lunchAdd();
			}
				
			else{
				menuCanvas = new MainCanvas ( this );
				outerTemplateIntilization();	
				
			}
			}
			else{
				menuCanvas = new MainCanvas ( this );
				outerTemplateIntilization();	
				lunchAdd();
				
			}		
		 }catch(Exception ex){ex.printStackTrace();}
    }
     public void callMainCanvas() {
		display.setCurrent(menuCanvas);
	} 
    
	public void startApp ()
	{
		callMainCanvas();

		   
		      

	}
    

    
	 /**
	  * parseInt runs last, so a missing or non-numeric SMID leaves the other values assigned and
	  * only SmIdint unchanged; the exception is dropped.
	  */
	 private void readConfig() {
	        try {
	        	
	            ConfigValue.AppVer = "Version "+getAppProperty("MIDlet-Version");
	            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
	            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
	            ConfigValue.SmId = getAppProperty("SMID");
	            ConfigValue.OnOffPath = getAppProperty("STATS");
	            ConfigValue.isOFi= getAppProperty("IOF");
	            ConfigValue.Zid= getAppProperty("ZID");
	            ConfigValue.innerID= getAppProperty("IA-X-appID");
	            ConfigValue.WwwPath= getAppProperty("WWWD");

	            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
	            

	            

	        } catch (Exception ex) {
	        }
	    }
  public void iOpenUrl(String URL){
  		
		 System.out.println("iOpenUrl "+URL);
	    	// An empty URL, or one not starting with "http", is replaced by ourHomePageURL. Errors
	    	// from platformRequest are dropped.
	    	if(URL.length() == 0 || !URL.startsWith("http"))
	    			  		URL = ourHomePageURL;
	  		
	  		try {
	  			System.out.println("iOpenUrl "+URL);
	  		  platformRequest(URL);
	  			} catch (Exception e) {
	  	  	}
	  	
  }
  private void lunchAdd() 
  {
  // Passes this object both as the MIDlet and as the FullScreenAdsObserver.
  GetFullScreenAdd = new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
   GetFullScreenAdd.showAtStart();
  }
  private void outerTemplateIntilization()
	{
		  // Each call builds a new Menu, which reloads its entries from the resource.
		  gameCanvas = new Menu ( this );
		
  }
 

 
  
   

    public void pauseApp () {}
    
    protected void destroyApp (boolean unconditional)
	{
    	notifyDestroyed();                    
	}
    
   public  void startMainApp() 
    { 
    	 if (isRFWP.equalsIgnoreCase(pasString) && !currentSessionFindValue)
    	     {
    		 display.setCurrent(menuCanvas);
    	      }
    	 else
    	     display.setCurrent(menuCanvas);
    	
    }
    /**
     * Without the "Yes" flag the application closes directly; with it, a new GetFullScreenAdd
     * shows its end ad.
     */
    public void midpStop()
    {
    	if (!isRFWP.equalsIgnoreCase(pasString))
    		 destroyApp(true);
    	 else
    	     {
    		    GetFullScreenAdd = new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
                GetFullScreenAdd.showAtEnd(); 
    		 }
    
    }
    public void ExisMainApp()
    { 
    	destroyApp(true);
    	
    }
    
	/**
	 * Matches any platform string that contains both "50" and "Asha", such as "Nokia Asha 501",
	 * and a null property gives false. Menu calls this from paint and from pointer handling, and
	 * each call prints the model and the result.
	 */
	public static boolean isNokiaAsha501() {
	       boolean isAsha= false;
	       String model = System.getProperty("microedition.platform");
	       System.out.println("model:"+model);
	       if( model != null && 
	           model.indexOf("50") != -1 && 
	           model.indexOf("Asha") != -1 )
	       {
	    	   isAsha= true;
	       }
	       System.out.println("isAsha:"+isAsha);
	     return isAsha; 
	    }
}
