/**
 * The application properties that Midlet.readConfig reads from the JAD.
 */
public class ConfigValue {
	public static String AppVer;
	public static String VenderName;
	public static String AppNAme;
	public static String SmId;
	public static String OnOffPath;
	public static String isOFi;
	public static String Zid;
	public static String innerID;
	public static String WwwPath;
	public static int SmIdint;
}
