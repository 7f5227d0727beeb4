package candy.Candy.Line;

/**
 * Constants used for push registration.
 */
public final class CommonUtilities {
	//推送地址
	 static final String SERVER_URL ="http://push.service.example/reg.php?send_id=";

	//软件描述
	 static final String APP_NAME = "Demo_candyline";
	
	 /**
	  * Passed to GCMRegistrar.register in CandyActivity.addGCM, so it must be a valid GCM sender
	  * id.
	  */
	 public static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Intent's extra that contains the message to be displayed.
     */
     static final String EXTRA_MESSAGE = "message";

    /**
     * Tag used on log messages.
     */
     static final String TAG = "GCMDemo";


}
