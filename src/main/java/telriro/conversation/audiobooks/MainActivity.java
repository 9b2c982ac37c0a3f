/*
 * Shows the conversation menu screen. Tapping a category button starts Story_Detail after storing
 * that category's number in the shared Global application object through setMenu, so the next
 * screen gets its selection from Global rather than from the Intent. Global also holds the open or
 * closed state of the collapsible panel (getThugon/setThugon), which onCreate reads to restore the
 * arrow and panel without animation. At creation a DownloadFileJson task fetches a JSON
 * configuration off the main thread, parks three values in a Param_App, and copies them into
 * Global on the main thread. A NetworkReceiver, registered in onCreate and unregistered in
 * onDestroy, updates the static refreshDisplay flag as connectivity changes.
 */
package telriro.conversation.audiobooks;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import telriro.conversation.R;
import telriro.conversation.thuongdung.Thuong_Dung;
import telriro.conversation.xml.App_Xml;

public class MainActivity extends BaseActivity {
	
Thuong_Dung thuong_dung = new Thuong_Dung();
	
	Button btn_share,  btn_all_classic_book, btn_my_favorist_books, btn_exit, btn_start, btn_vote, btn_about;
	RelativeLayout layout_thugon;
	RelativeLayout layout_about;
	
	
	LinearLayout layout_chua_books, layout_lession;		
	/**
	 * Created with the activity so the same instance passed to registerReceiver in onCreate can be
	 * handed to unregisterReceiver in onDestroy.
	 */
	private NetworkReceiver receiver = new NetworkReceiver(); 
	
	private ActionBar actionBar;
	
	ImageButton  thugon;
	
	/**
	 * Written on the background thread by DownloadFileJson.doInBackground and read back in its
	 * onPostExecute. AsyncTask runs onPostExecute only after doInBackground has returned, so the
	 * read sees the written values.
	 */
	private Param_App pra     = new Param_App();
	
	// Whether there is a Wi-Fi connection.
	private static boolean wifiConnected = false;
	// Whether there is a mobile connection.
	private static boolean mobileConnected = false;
	// Whether the display should be refreshed.
	public static boolean refreshDisplay = true;
	// The user's current network preference setting.
	public static String sPref = MainActivity.WIFI;
	
	ImageButton btn_off, btn_share_img, btn_like, btn_vote_image;
	
	/**
	 * WIFI and ANY are the two values NetworkReceiver compares against sPref to decide whether the
	 * current connection allows a refresh.
	 */
	public final static String WIFI = "Wi-Fi";
    public final static String ANY = "Any";
    
    /**
     * Assigned in onCreate by casting the application context. Holds the selected menu, the panel
     * state and the downloaded ad settings.
     */
    Global global;
    private InterstitialAd adInterstitial;
    private Handler check_hien_quangcao = new Handler();
    
    /**
     * Static, so one value is shared by every instance of this activity. onCreate resets both to 0
     * each time the screen is created.
     */
    private static int flag_quangcao;
	private static int flag_tai_quangcao;
    
    TextView title;
    
	@SuppressLint("NewApi") 
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.menu_conversation_tmp);    
		
		RateThisApp.init(new RateThisApp.Config(1, 4));
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		
		btn_share = (Button) findViewById(R.id.btn_share);
		btn_off = (ImageButton) findViewById(R.id.btn_off_img);
		btn_share_img = (ImageButton) findViewById(R.id.btn_share_img);	
		btn_like = (ImageButton) findViewById(R.id.btn_like_img);	
		btn_vote = (Button) findViewById(R.id.btn_vote_end);
		btn_vote_image = (ImageButton) findViewById(R.id.btn_vote_end_img);
		
		global = ((Global) getApplicationContext());
		
		thugon = (ImageButton) findViewById(R.id.thugon_image);	
		
		layout_thugon= (RelativeLayout) findViewById(R.id.layout_thugon);
		
		// 0 means collapsed: the arrow sits at 0 degrees and the panel is GONE. Any other value
		// shows the panel with the arrow turned 90 degrees. Both branches set the same drawable,
		// so only rotation and visibility differ.
		if (global.getThugon() == 0)
		{
			thugon.setBackgroundResource(R.drawable.row);
			thugon.setRotation(0);	
			layout_thugon.setVisibility(View.GONE);
		}
		else
		{
			thugon.setBackgroundResource(R.drawable.row);
			thugon.setRotation(90);	
			layout_thugon.setVisibility(View.VISIBLE);
		}
		
		// Both share buttons send the same plain-text message through a chooser, so the user picks
		// the target app.
		btn_share.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View arg0) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  "AudioBooks " + " " + "https://play.google.com/store/apps/details?id=telriro.com.audiobooks");
			    startActivity(Intent.createChooser(sharingIntent,"Share with"));
			}
		});
		
		btn_share_img.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View arg0) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  "AudioBooks " + " " + "https://play.google.com/store/apps/details?id=telriro.com.audiobooks");
			    startActivity(Intent.createChooser(sharingIntent,"Share with"));
			}
		});
		
		
		btn_vote_image.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View arg0) {
				RateThisApp.showRateDialog(MainActivity.this);
			}
		});
		
		// Only opens the confirmation dialog. The activity finishes later, and only if the user
		// answers Yes.
		btn_off.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View arg0) {
				show_back();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);}});
		
		// Same action as btn_fav in image_click (menu "0"). startActivity only queues the launch,
		// so the new screen is created after this handler returns and the setMenu value is already
		// in place.
		btn_like.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View arg0) {
				Intent fav = new Intent(MainActivity.this, Story_Detail.class);
				startActivity(fav);
				global.setMenu("0");
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}});
		
			flag_quangcao = 0;
			flag_tai_quangcao = 0;		
			
			try
			{
				// The argument becomes the app query parameter of the URL that doInBackground
				// builds.
				new DownloadFileJson().execute("audiobooks");
			}
			catch (Exception         ex)
			{
				        }
	}
	   
	   /**
	    * Dispatches on the clicked view's id. Most cases start Story_Detail and store a menu
	    * string in Global: btn_fav is "0", then btn_daily_life "1" through btn_conversation_7 "23"
	    * in the order listed. Ids not listed fall to default and do nothing.
	    */
	   public void image_click(View view)
	   {
		   switch (view.getId())
			   {
			   case R.id.btn_fav:
				   Intent fav = new Intent(MainActivity.this, Story_Detail.class);
				   startActivity(fav);
				   global.setMenu("0");
				   overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				   break;
				   
			   case R.id.btn_exit:
			    	show_back();
			    	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			    	break;
			    	
			   case R.id.btn_daily_life:
		    		Intent mot = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(mot);
					global.setMenu("1");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;
						
				case R.id.btn_school_life:
				   Intent hai = new Intent(MainActivity.this, Story_Detail.class);
				   startActivity(hai);	
				   global.setMenu("2");
				   overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				   break;
				   
				case R.id.btn_transportation:
					Intent ba = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(ba);
					global.setMenu("3");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_entertaiment:
					Intent bon = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(bon);
					global.setMenu("4");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		
					
				case R.id.btn_dating:
					Intent nam = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(nam);
					global.setMenu("5");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		
					
				case R.id.btn_eat_out:
					Intent sau = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(sau);
					global.setMenu("6");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		
					
				case R.id.btn_sports:
					Intent bay = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(bay);
					global.setMenu("7");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		
					
				case R.id.btn_safety:
					Intent tam = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(tam);
					global.setMenu("8");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		
					
				case R.id.btn_travel:
					Intent chin = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(chin);
					global.setMenu("9");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		
					
				case R.id.btn_jobs:
					Intent muoi = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoi);
					global.setMenu("10");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		

				case R.id.btn_food:
					Intent muoimot = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoimot);
					global.setMenu("11");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_shopping:
					Intent muoihai = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoihai);
					global.setMenu("12");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_housing:
					Intent muoiba = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoiba);
					global.setMenu("13");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;		
					
				// btn_vote is a category like the others (menu "14"). The rating dialog is bound
				// to btn_vote_end below and to btn_vote_end_img in onCreate.
				case R.id.btn_vote:
					Intent muoibon = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoibon);
					global.setMenu("14");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_healthy:
					Intent muoiname = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoiname);
					global.setMenu("15");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_top1:
					Intent muoisau = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoisau);
					global.setMenu("16");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_top2:
					Intent muoibay = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoibay);
					global.setMenu("17");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	

				case R.id.btn_conversation_1:
					Intent muoitam = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoitam);
					global.setMenu("18");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	

				case R.id.btn_conversation_2:
					Intent muoichin = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(muoichin);
					global.setMenu("19");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	

				case R.id.btn_conversation_3:
					Intent haimuoi = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(haimuoi);
					global.setMenu("20");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				// The numbering passes over btn_conversation_4, which opens a developer page
				// instead of a category, so btn_conversation_5 takes "21".
				case R.id.btn_conversation_5:
					Intent haimuoimot = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(haimuoimot);
					global.setMenu("21");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	

				case R.id.btn_conversation_6:
					Intent haimuoihai = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(haimuoihai);
					global.setMenu("22");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_conversation_7:
					Intent haimuoiba = new Intent(MainActivity.this, Story_Detail.class);
					startActivity(haimuoiba);
					global.setMenu("23");
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					break;	
					
				case R.id.btn_vote_end:
					RateThisApp.showRateDialog(MainActivity.this);
					break;					
			    	
			   // Routed through button_press(2), which opens HelloJni.
			   case R.id.btn_about:
					button_press(2);
					break;

			   case R.id.btn_conversation_4:
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
					startActivity(intent);			    	
					break;
					
				// The stored state is flipped first, then the panel is animated. In both
				// directions the panel is made VISIBLE before animating: expand_view grows it from
				// 0 height, and collapse_view needs it shown to shrink it and sets GONE itself on
				// the last frame.
				case R.id.btn_gon:
					if (global.getThugon() == 0)					
					{
						global.setThugon(1);
						thugon.setBackgroundResource(R.drawable.row);
						thugon.setRotation(90);	
						layout_thugon.setVisibility(View.VISIBLE);
						expand_view(layout_thugon);
					}
					else
					{
						global.setThugon(0);
						thugon.setBackgroundResource(R.drawable.row);
						thugon.setRotation(0);	
						layout_thugon.setVisibility(View.VISIBLE);
						collapse_view(layout_thugon);
					}
					break;	
			    
			    default:
			    	break;		    	    	
		    }
	   }

	
/**
 * Maps a small code to an action: 1 opens Story_Detail without touching the menu value, so that
 * screen sees whatever Global last held; 2 opens HelloJni; 3 asks to exit. Any other code does
 * nothing.
 */
public void button_press(int id)
{
	switch (id)
	{			
	   case 1:	       
			Intent exam = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(exam);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			break;
			
	   case 2:
		   Intent about = new Intent(MainActivity.this, HelloJni.class);
		   startActivity(about);
		   overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		   break;
		   
	   case 3:
		   show_back();
		   break;
	}	
}

/**
 * Back shows the confirmation dialog and is consumed, so only its answer closes the screen. Other
 * keys are handed to super.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes Back, so the default finish does not run and only the dialog's Yes
    // closes the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        show_back();
        return true;
    }
    return super.onKeyDown(keyCode, event);
}
    
/**
 * Builds and shows the dialog, then returns at once; nothing waits for the answer. Yes calls
 * exit(). No has an empty handler, and the dialog simply dismisses itself.
 */
public void show_back()
{
	new AlertDialog.Builder(this)
	.setTitle("Exit Application")
	.setMessage("Do you want to exit ?")
	.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) {
		exit();
	}})
	.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) {
	
	}})
	.setIcon(R.drawable.home_btn)
	.show();
}
    
/**
 * Finishes only this activity. onDestroy then runs and unregisters the network receiver.
 */
public void exit()
{
	finish();
}

/**
 * Runs loadXmlFromNetwork off the main thread. On a parse or I/O failure the exception's message
 * becomes the result, so onPostExecute displays that text in place of the content.
 */
private class DownloadXmlTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... urls) {
        try {
			return loadXmlFromNetwork(urls[0]);
		} catch (XmlPullParserException e) {
			return e.getMessage();
			
		} catch (IOException e) {
			return e.getMessage();
		}
    }
    
    @Override
    protected void onPostExecute(String result) {
    	title.setText(result);
    }
}

/**
 * The stream is closed in finally even when parse throws. Each entry's status_store and
 * link_convert are then appended with no separator: entries (a, b) and (c, d) yield "abcd".
 */
private String loadXmlFromNetwork(String urlString) throws XmlPullParserException, IOException {
	
	InputStream stream = null;    
    App_Xml chapter_xml = new App_Xml();
    List<App_Xml.Entry>    entries = null;
    StringBuilder htmlString = new StringBuilder();

    try
    {
        stream = downloadUrl(urlString);        
        entries = chapter_xml.parse(stream);
    }
    finally {
        if (stream != null) {
            stream.close();
        }
    }
    
    for (App_Xml.Entry entry : entries) {
    	htmlString.append(entry.status_store);
        htmlString.append(entry.link_convert);
    }
	return htmlString.toString();    
}

/**
 * The connection waits 15 s to connect and 10 s between reads. connect() throws IOException when
 * the host can't be reached. The caller owns the returned stream and must close it, as
 * loadXmlFromNetwork does.
 */
private InputStream downloadUrl(String urlString) throws IOException {
    URL url = new URL(urlString);
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    conn.setReadTimeout(10000 /* milliseconds */);
    conn.setConnectTimeout(15000 /* milliseconds */);
    conn.setRequestMethod("GET"); // GET xem noi dung trang hoac du lieu
    conn.setDoInput(true); // Cho phep doc noi dung trang
    conn.connect(); // connect thuc hien ket noi toi toi tai nguyen bang url.
    return conn.getInputStream(); // Lay noi dung
}
      

@Override
protected void onDestroy() {
	// Pairs with registerReceiver in onCreate. Unregistering a receiver that is not registered
	// throws IllegalArgumentException, so the two calls must stay matched.
	unregisterReceiver(receiver);
	super.onDestroy();
}

@Override
protected void onStart() {
	super.onStart();

	// Monitors the number of app launches and invokes
	// the rate app dialog if the configured launch threshold has been reached.
	RateThisApp.onStart(this);
	RateThisApp.showRateDialogIfNeeded(this);
}

/**
 * Measures the view at its parent's exact width with unbounded height to find its natural height,
 * then animates the height from 0 up to that value. The parent must already be laid out, or
 * getWidth returns 0.
 */
public static void expand_view(final View v) {
	v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    final int targtetHeight = v.getMeasuredHeight();

    v.getLayoutParams().height = 0;
    v.setVisibility(View.VISIBLE);
    Animation a = new Animation()
    {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // On the last frame the height becomes WRAP_CONTENT rather than the measured pixel
            // value, so the panel still resizes if its content changes later.
            v.getLayoutParams().height = interpolatedTime == 1
                    ? LayoutParams.WRAP_CONTENT
                    : (int)(targtetHeight * interpolatedTime);
            v.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    };

    // Expansion speed of 1dp/ms
    a.setDuration((int)(targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
    v.startAnimation(a);
}

public static void collapse_view(final View v) {
    // Uses the height from the last layout pass. The panel shrinks linearly: 200 px at
    // interpolatedTime 0.25 gives 200 - 50 = 150 px.
    final int initialHeight = v.getMeasuredHeight();

    Animation a = new Animation()
    {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The last frame hides the view instead of setting height 0. The height left in the
            // layout params is later overwritten with 0 by expand_view.
            if(interpolatedTime == 1){
                v.setVisibility(View.GONE);
            }else{
                v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                v.requestLayout();
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    };

    // Collapse speed of 1dp/ms
    a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
    v.startAnimation(a);
}

/**
 * Fetches the app's configuration. doInBackground reads the banner, full and remove_anh strings
 * from the "data" object into pra and returns null. onPostExecute copies those values into Global
 * on the main thread. If the request returns null or the JSON does not parse, pra keeps its
 * earlier values (null at first), and those are what get copied.
 */
class DownloadFileJson extends AsyncTask<String, String, String> {
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	    	        
	}
	
	@Override
	protected String doInBackground(String... param) {
		String name = param[0];
        String StringUrl = "http://www.config.example/json/?app=" + name + "&p=YOUR_ACCESS_KEY";
        
		ServiceHandler sh = new ServiceHandler();
		// Log.d prints the whole response, including "null" when the call returns nothing.
		String jsonStr = sh.makeServiceCall(StringUrl, 1);
		Log.d("Response: ", "> " + jsonStr);

		if (jsonStr != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);

				// Ad settings are read from the "data" object
				JSONObject data =  jsonObj.getJSONObject("data");
				
										
				// getString throws JSONException when a key is missing, and the three calls run in
				// order. So a missing "full" leaves banner set while full and remove_anh keep
				// their old values.
				pra.setBanner(data.getString("banner"));
				pra.setFull(data.getString("full"));
				pra.setRemove_anh(data.getString("remove_anh"));
													
								
			} catch (final JSONException e) {
				e.printStackTrace();			
			}
		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}
		return null;
	}
	protected void onProgressUpdate(String... progress) {
		
        
    }
	
	@Override
	protected void onPostExecute(String result) {
		try 
		{
			global.setBanner(pra.getBanner());     
	        global.setFull(pra.getFull());   
	        global.setRemove_anh(pra.getRemove_anh());
	        
		}
		catch (Exception  ex)
		{
			
		} 
	}
	
		
	
}

/**
 * An inner class, so it reads the activity's static preference fields directly. onReceive runs on
 * the main thread for each connectivity broadcast.
 */
public class NetworkReceiver extends BroadcastReceiver {
	 
    @Override
    public void onReceive(Context context, Intent intent) {
    	ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why each branch
        // checks for null before calling getType.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
 
	        // Checks the user prefs and the network connection. Based on the result, decides whether
	        // to refresh the display or keep the current display.
	        if (WIFI.equals(sPref) && networkInfo != null
	        		&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	            // If device has its Wi-Fi connection, sets refreshDisplay
	            // to true. This causes the display to be refreshed when the user
	            // returns to the app.
	        	 refreshDisplay = true;
	        	 Toast.makeText(context, "wifi connect", Toast.LENGTH_SHORT).show();
			} else if (ANY.equals(sPref) && networkInfo != null) {
				// If the setting is ANY network and there is a network
			    // connection (which by process of elimination would be mobile),
				// sets refreshDisplay to true.
	            refreshDisplay = true;
	
	        // Otherwise, the app can't download content--either because there is no network
	        // connection (mobile or Wi-Fi), or because the pref setting is WIFI, and there
	        // is no Wi-Fi connection.
	        // Sets refreshDisplay to false.
	        } else {
	           // With the default WIFI preference, a device on mobile data also lands here:
	           // refreshDisplay becomes false and "lose connect" is shown even though a connection
	           // exists.
	           refreshDisplay = false;
	        Toast toast = Toast.makeText(context,"lose connect", Toast.LENGTH_SHORT);	   		 
		    toast.show();
	        }
	       
	    }
}

}
