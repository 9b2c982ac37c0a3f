/*
 * Shows one audiobook picked on an earlier screen, with its title, description and image, a
 * play/pause button, a seek bar and a download button. onCreate reads the clicked item from the
 * Global application object and streams its mp3 URL through prepaire. offline() then looks for a
 * saved copy under the app folder on external storage and, if there is one, prepares that file
 * instead. The steps share state through flags: flag_connect gates the play button, flag_play
 * marks a prepared player, co_file marks a local copy, and is_cancel stops the progress loop and
 * the download. DownloadFileFromURL writes into a tmp folder and copies the result into listen/,
 * while banner and interstitial ads load alongside.
 */
package telriro.conversation.audiobooks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import telriro.conversation.R;
import telriro.conversation.adapter.ListViewItems_Chapter;
import telriro.conversation.model.DatabaseHandler_Mix;
import telriro.conversation.thuongdung.Thuong_Dung;

public class List_Story_Tow extends BaseActivity implements View.OnClickListener{
	
	ArrayList<Base_Story> arr_base_story = new ArrayList<Base_Story>();
	DatabaseHandler_Mix db = new DatabaseHandler_Mix(this);
	Global global;
	Button btn_download;
	Context mContext ;
	/**
	 * Root folder for saved audio: the external storage directory plus the app_name string, set in
	 * offline().
	 */
	String path;
	/**
	 * The clicked item's mp3 URL, used both for streaming and as the download source.
	 */
	public String link_audio;
	public String name_audio;
	/**
	 * Path in tmp/ where a download is written before onPostExecute copies it to filename.
	 */
	public String filename_tmp;
	private InterstitialAd adInterstitial;
	/**
	 * Static, so this and the two layouts below are shared by every instance; onCreate and intAdd
	 * reassign them on each opening.
	 */
	private static AdView adView;
	private static LinearLayout layout_ad;
	private static LinearLayout layout_chappter;

	private Button play;
	private ImageView image;
	private TextView text_title;
	private TextView text_story;
	private String story;
	private String title;
	private ListView listview;

	private ListViewItems_Chapter adapter;
	
	/**
	 * True while the connection-polling thread should keep looping; set in iniaudio when offline,
	 * cleared by displayData once connected.
	 */
	boolean isRunning = false;
	private Handler check_internet = new Handler();
	private Handler check_co_audio = new Handler();
	private String filename;

	private Button next;
	private Button pre;
	private Handler mHandler = new Handler();

	/**
	 * 1 once the player is ready or a download has finished; while 0 the play button shows the
	 * Preparing dialog instead of starting playback.
	 */
	private int flag_play = 0;
	/**
	 * True when a network is available or a local copy exists; while false, play and prepaire show
	 * the connection dialog.
	 */
	private boolean flag_connect = false;
	private int flag_click_to_listen = 0;
	
	/**
	 * One MediaPlayer is reused for both the stream and the local file; prepaire resets it before
	 * setting each new source.
	 */
	private MediaPlayer mp = new MediaPlayer();


	private Utilities utils;
	private SeekBar songProgressBar;
	ArrayList<Chapter> arrayListChapter = new ArrayList<Chapter>();
	/**
	 * Set true at the end of onCreate; while false, both play and download show the Audio not
	 * selected dialog.
	 */
	private boolean select_chapter = false;
	File file;
	public File file_that;
	public File file_tam;
	public File folder_tmp;
	public File base_filename;
	TextView txt_time;
	ProgressBar progress_download;
	/**
	 * Set by the back key; it stops mUpdateTimeTask, breaks the download loop and blocks the copy
	 * in onPostExecute.
	 */
	Boolean is_cancel = false;
	/**
	 * 1 when the audio exists in listen/, set by offline() or after a completed copy; it makes
	 * prepaire read filename and ignore the URL.
	 */
	private int co_file=0;
	public int co_audio;
	ProgressBar sign_prog ;
	Thuong_Dung thuong_dung = new Thuong_Dung();
	
	public Boolean getIs_cancel() {
		return is_cancel;
	}
	public void setIs_cancel(Boolean is_cancel) {
		this.is_cancel = is_cancel;
	}
	/**
	 * 1 once the interstitial has been shown; static, so onCreate resets it to 0 on every opening.
	 */
	private static int flag_quangcao=0;
	/**
	 * 1 once StartAdFullscreenListener reports the interstitial as loaded.
	 */
	private static int flag_tai_quangcao=0;
	private Handler check_hien_quangcao = new Handler();
	/**
	 * Formatted duration kept so txt_time can be restored after a download has overwritten it with
	 * percentages.
	 */
	private String time_total;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story_tow);
		ArrayList<Base_Story> arr_base_story = new ArrayList<Base_Story>();
		ArrayList<ListViewItems> movies = new ArrayList<ListViewItems>();
		DatabaseHandler_Mix content = new DatabaseHandler_Mix(this);
		// The application object carries the item clicked on the previous screen and a counter
		// that survives between openings.
		global = (Global) getApplicationContext();
		mContext = getBaseContext();
		layout_ad = (LinearLayout) findViewById(R.id.admodLayout);
		TextView title_book = (TextView) findViewById(R.id.title_book);
		TextView desc = (TextView) findViewById(R.id.desc);
		layout_chappter = (LinearLayout) findViewById(R.id.layout_chappter);
		txt_time = (TextView) findViewById(R.id.txt_time);
		sign_prog = (ProgressBar) findViewById(R.id.sign_prog);
		flag_quangcao=0;
		flag_tai_quangcao=0;
		intAdd();
		initAdFullscreen();

		ListViewItems click_item = global.getList_view_click();
		String title_of_book = click_item.getTieu_de();
		title_book.setText(Html.fromHtml(title_of_book));
		
		String desc_book = click_item.getDesc();
		
		image = (ImageView) findViewById(R.id.image);
		// The literal "0" in place of an image link hides the image; without a network it is
		// hidden as well.
		if (click_item.getLink_image().equals("0")){
			image.setVisibility(View.GONE);
		}
		else {
			image.setVisibility(View.VISIBLE);
			if (isNetworkConnected()) {
				UrlImageViewHelper.setUrlDrawable(image, click_item.getLink_image());
			}
			else {
				image.setVisibility(View.GONE);
			}
		}
		// Global's dolla counter rises by one per opening; on reaching 7 it is reset to 0 and the
		// interstitial is requested, so a value of 6 becomes 7, then 0.
		global.setDolla(global.getDolla()+1);
		if (global.getDolla()==7){
			global.setDolla(0);
			display_money();
		}
		
		
		btn_download=(Button) findViewById(R.id.btn_download);
		btn_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (select_chapter) {
					download_dialog();
				}
				else {
					show_select_chapter();
				}
			}
		});

		
		// Database failures end the activity: an IOException is wrapped in an Error and an
		// SQLException is rethrown.
		try {
			content.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			content.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		  // Must run before prepaire and before play is used below, because it assigns play,
		  // songProgressBar and utils and sets flag_connect, which prepaire checks.
		  iniaudio();
		// Turns U+FFFD replacement characters into apostrophes before the text is rendered as
		// HTML.
		desc_book = desc_book.replace("\ufffd", "'");
		desc.setText(Html.fromHtml(desc_book));
		Log.d("desc = ", desc_book);
		content.getChappter(click_item.getId_book());
		content.close();

		ArrayList<String> name_chapter= new ArrayList<String>();
		ArrayList<String> mp3_chapter= new ArrayList<String>();
		ArrayList<Integer> id_chapter= new ArrayList<Integer>();
		
		
		Toast.makeText(getApplicationContext(), "Preparing...", Toast.LENGTH_LONG).show();

		// Order matters: prepaire first streams the URL while co_file is still 0, then offline()
		// may find a local file, set co_file to 1 and reset the player onto that file.
		String url_tmp = click_item.getMp3();
		link_audio =url_tmp;
			btn_download.setBackgroundResource(R.drawable.download);
			btn_download.setEnabled(true);
		prepaire(url_tmp);
		co_file=0;
		offline();
		// The spinner stays up until an onPrepared callback hides it; iniaudio hid it earlier.
		sign_prog.setVisibility(View.VISIBLE);
		// Cleared after offline(), so play shows the Preparing dialog until flag_play is set to 1
		// again.
		flag_play = 0;
		select_chapter=true;
		play.setBackgroundResource(R.drawable.btn_play);
		// getActionBar() returns null when the theme has no action bar; the exception that follows
		// is ignored.
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}
	}
	
	
	public void offline (){
		    // filename is listen/ plus the name thuong_dung.get_name gives for link_audio, and
		    // filename_tmp is the same name under tmp/.
		    path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
		    base_filename = new File (path+"/listen/");
		    if(!base_filename.exists()) base_filename.mkdirs();
			name_audio =thuong_dung.get_name(link_audio);
			filename =  path+"/listen/"+name_audio;
			folder_tmp = new File(path+"/tmp/");
			if(!folder_tmp.exists()) folder_tmp.mkdirs();
			 thuong_dung.deleteDir(folder_tmp);
			filename_tmp =  path+"/tmp/"+name_audio;
			
			file = new File(filename);
			// A saved copy switches to offline use: download is shown complete and disabled, and
			// prepaire runs again with co_file 1 so it loads the file instead of the stream.
			if (file.exists()) {
				btn_download.setBackgroundResource(R.drawable.complete);
				btn_download.setEnabled(false);
				co_file=1;
				prepaire(filename);
				flag_play = 1;
				flag_connect = true;
			}
	}
	
	public void iniaudio (){
		sign_prog.setVisibility(View.GONE);
		// Only an active network counts here; without one the connection dialog appears and the
		// poller starts.
		if (haveInternet(mContext))
		flag_connect = true;
		else 
		{
			isRunning = true;
			show_internet_connect();
			// Started only when offline at startup. It keeps polling until a connection sets
			// flag_connect, or the screen closes.
			kiemtra_internet();
			
		}
		
		play = (Button) findViewById(R.id.btn_play);
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: connection or local copy, then selection, then a prepared
				// player; each failure shows its own dialog.
				if (flag_connect) {
					if (select_chapter) {
						if (flag_play==1){
						PlayAudio();
						updateProgressBar();}
						else
						show_downloading();
					}
					else show_select_chapter();
				}
				else 
				{
					show_internet_connect();
				}
			}
		});
		songProgressBar = (SeekBar) findViewById(R.id.seekBar1);
	        songProgressBar.setProgress(0);
	        songProgressBar.setMax(100);
	        
		songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Acts only while playing and maps the bar's 0 to 100 onto total ms: with total
				// 600000 and progress 25 it seeks to 150000.
				if (mp.isPlaying()) {
					int tmp_seek = songProgressBar.getProgress();
				int current = total*tmp_seek/100;
					mp.seekTo(current);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
		utils = new Utilities();
	}
	int total;
	
	/**
	 * Shown when play is pressed before the player is prepared; its only button just closes it.
	 */
	public void show_downloading() {
		new AlertDialog.Builder(this)
		.setTitle("Preparing")
		.setMessage("Please wait...")
		.setPositiveButton(android.R.string.yes, new
		DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) 
			{
			}
		})
		.setIcon(android.R.drawable.ic_dialog_alert)
		.show();
	}
	/**
	 * Toggles between pause and start, swapping the button image; each call also posts
	 * mUpdateTimeTask again.
	 */
	public  void PlayAudio() {
		updateProgressBar();
		if (mp.isPlaying()) {
			mp.pause();
			// Changing button image to play button
			play.setBackgroundResource(R.drawable.btn_play);
			}
			else {
				mp.start();
				// Changing button image to pause button
				play.setBackgroundResource(R.drawable.btn_pause);
			}
	}

	/**
	 * With co_file 1 it ignores url and loads filename synchronously with prepare(). Otherwise, if
	 * connected, it streams the trimmed url with prepareAsync(), and the listener fills total and
	 * the time label, then starts playback through PlayAudio. Exceptions in either path are
	 * swallowed, and with no connection the connection dialog is shown.
	 */
	public void prepaire(String url) {
		if (co_file==1) {
		try {
			mp.reset();
			mp.setDataSource(filename);
			mp.prepare();
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					flag_play = 1;
					
				
					   total = mp.getDuration();
					   sign_prog.setVisibility(View.GONE);
					   // getDuration() gives -1 when no duration is known, and the label is then
					   // left unchanged. For example, 3725000 ms gives hour 1, minute 2, second 5
					   // and shows "1 : 02 : 05"; the hour is shown only when there is one.
					   if (total>1){
						   int hour=total/1000/3600;
							int minute = (total/1000 - hour*3600)/60 ;
							int second = total/1000 - hour*3600 - minute*60;
							String minute_tmp;
							if (minute<10){
								minute_tmp = "0"+minute;
							}
							else {
								minute_tmp = String.valueOf(minute);
							}
							String second_tmp;
							if (second<10){
								second_tmp="0"+second;
							}
							else {
								second_tmp=String.valueOf(second);
							}
							
							
							if (hour>0) minute_tmp = hour+" : "+minute_tmp;
							txt_time.setText(minute_tmp+" : "+second_tmp);
							time_total=minute_tmp+" : "+second_tmp;
							
							
						   }
					   
					   
					PlayAudio();

				}
			});

			
		} catch (Exception e) {
		}
		}
		else {
		if (flag_connect) {

			try {
				mp.reset();
				mp.setDataSource(url.trim());
				mp.prepareAsync();
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					
					@Override
					public void onPrepared(MediaPlayer mp) {
						// Runs when prepareAsync completes: it hides the spinner, marks the player
						// ready and starts playback at once, with no press needed.
						sign_prog.setVisibility(View.GONE);
						flag_play = 1;
						total = mp.getDuration();
						// Same h:mm:ss formatting as the local-file path above.
						if (total>1){
						 int hour=total/1000/3600;
							int minute = (total/1000 - hour*3600)/60 ;
							int second = total/1000 - hour*3600 - minute*60;
							String minute_tmp;
							if (minute<10){
								minute_tmp = "0"+minute;
							}
							else {
								minute_tmp = String.valueOf(minute);
							}
							String second_tmp;
							if (second<10){
								second_tmp="0"+second;
							}
							else {
								second_tmp=String.valueOf(second);
							}
							
							
							if (hour>0) minute_tmp = hour+" : "+minute_tmp;
							txt_time.setText(minute_tmp+" : "+second_tmp);
							time_total=minute_tmp+" : "+second_tmp;
						}
						PlayAudio();

					}
				});

				
			} catch (Exception e) {
			}
		} else {
			show_internet_connect();
		}
		}
	}

	public  void updateProgressBar() {
		// The first tick comes 100 ms later; mUpdateTimeTask then reposts itself.
		mHandler.postDelayed(mUpdateTimeTask, 100);

	}
	/**
	 * Required by View.OnClickListener; the buttons here use their own anonymous listeners.
	 */
	@Override
	public void onClick(View v) {

	}

	public void image_click(View view) {
		
	}

	public void show_select_chapter() {
		new AlertDialog
		.Builder(this)
		.setTitle("Audio not selected")
		.setMessage(
				"Please select audio to play!")
				.setPositiveButton(android.R.string.yes, new
						DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})
				.setIcon(R.drawable.home_btn)
				.show();
	}
	public void show_internet_connect() {
		new AlertDialog
		.Builder(this)
		.setTitle("Not Connect To Internet !")
		.setMessage(
				"Please connect to Internet to listen...")
				.setPositiveButton(android.R.string.yes, new
						DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})
				.setIcon(R.drawable.home_btn)
				.show();
	}

	/**
	 * Treats any active network as online without checking isConnected(), unlike
	 * isNetworkConnected and displayData.
	 */
	public static boolean haveInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {

			return false;
		} else {

			return true;
		}
	}

	// Polls the connection every second until it comes back
	private void kiemtra_internet() {
		// A background thread so the one-second sleep does not block the UI; each pass posts one
		// check.
		new Thread(new Runnable() {
			public void run() {
				while (isRunning && !isFinishing()) {
					try {
						Thread.sleep(1000);
						// Posted through the Handler so displayData() runs on the thread that
						// created it, the activity's main thread. The loop ends when displayData()
						// clears isRunning, or when the screen is closing.
						check_internet.post(new Runnable() {
							@Override
							public void run() {
								displayData();
							}
						});
					} catch (Exception e) {
					}
				}
			}
		}).start();
	}

	private void displayData() {
		ConnectivityManager cn = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nf = cn.getActiveNetworkInfo();
		// Once connected, play is enabled and the poller is told to stop.
		if (nf != null && nf.isConnected() == true) {
			flag_connect = true;
			isRunning=false;
		} else {
			// A downloaded audio (co_file 1) still plays without a network.
			flag_connect = co_file == 1;
		}
	}


	/**
	 * Repeats every 100 ms until is_cancel is set, passing the current position and total to
	 * utils.getProgressPercentage for the bar's value.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			if (!is_cancel) {
			long totalDuration = total;
			long currentDuration = mp.getCurrentPosition();
			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			songProgressBar.setProgress(progress);

			// Running this thread after 100 milliseconds
			
			mHandler.postDelayed(this, 100);
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// is_cancel is set first so the progress loop and any running download stop, then the
		// player is stopped and the screen closed; player exceptions are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				is_cancel = true;
				if (mp.isPlaying()) mp.pause();
				mp.release();
				mp.reset();
			} catch (Exception e) {
			}
			
			finish();
			super.onBackPressed();
		}

		return super.onKeyDown(keyCode, event);

	}
	/**
	 * Yes starts DownloadFileFromURL on link_audio; No does nothing.
	 */
	public void download_dialog() {
		new AlertDialog
		.Builder(this)
		.setTitle("Download Audio ")
		.setMessage(
				"Do you want to download this audio ?")
				.setPositiveButton(android.R.string.yes, new
						DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						new DownloadFileFromURL().execute(link_audio);
					}
				})
				.setNegativeButton(android.R.string.no, new
						DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}
	/**
	 * Downloads link_audio in the background into tmp/, reporting percentages to txt_time, and
	 * onPostExecute copies the finished file into listen/. If filename already exists it only
	 * reports 100 and marks the copy local.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... urls) {
			// The empty string stands for success or nothing to do; null stands for failure.
			String result = new String();
			String link = urls[0];
			// Target in listen/; onPostExecute copies the tmp file into it.
			file_that = new File(filename); 
			if (file_that.exists()){
				publishProgress("100");
				flag_play = 1;
				co_file=1;
			}else {
				// A null or empty link falls through and returns the empty result.
				if (link!=null&&!link.equals("")) {
					try {
						URL url = new URL(link);
						System.out.println(url.toString());
						// connect url
						URLConnection conection = url.openConnection();
						conection.connect();
						int lenghtOfFile = conection.getContentLength();
						InputStream input = new BufferedInputStream(
								url.openStream(), 8192);
						file_tam = new File(filename_tmp);
						OutputStream output = new FileOutputStream(file_tam);
						System.out.println(file_tam);
						byte data[] = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							// Checked once per 1 KiB chunk; the break leaves a partial tmp file
							// and still returns the empty result, which onPostExecute skips
							// because is_cancel is set.
							if (is_cancel) {
								co_file = 0;
								Log.e("Minh : ", "canceled ");
								break;
							}
							total += count;
							// Computed in long so the product cannot overflow. For example, 512000
							// bytes read of 2048000 reports 25. An unknown length (-1) reports none.
							if (lenghtOfFile > 0)
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));
							output.write(data, 0, count);
						}
						output.flush();
						output.close();
						input.close();
						return result;
					} catch (Exception e)
					{
						Log.e("Error: ", e.getMessage());
						// null tells onPostExecute that the download failed.
						return null;
					}
				}
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// The time label shows the percentage while downloading; onPostExecute puts time_total
			// back.
			txt_time.setText(Integer.parseInt(progress[0]) + "%");
		}

		@Override
		protected void onPostExecute(String result) {
			// After back was pressed or a failed download, the partial tmp/ file is not copied and
			// the button stays enabled. A failed copy enables it again.
			if (!is_cancel && result != null) {
				
			btn_download.setBackgroundResource(R.drawable.complete);
			btn_download.setEnabled(false);
			txt_time.setText(time_total);
			flag_play = 1;
			try {
				thuong_dung.copy(file_tam, file_that);
				co_file=1;
			} catch (Exception e) {
				btn_download.setBackgroundResource(R.drawable.download);
				btn_download.setEnabled(true);
			}
		}
			
		}
	}
	

	/**
	 * Measured at its parent's width, then grown from height 0. The last frame sets WRAP_CONTENT so
	 * later content changes still resize the view. Duration is 1 ms per dp, so 300 px at density 2
	 * takes 150 ms.
	 */
	public static void expand_view(final View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targtetHeight = v.getMeasuredHeight();

		// Height 0 and VISIBLE are set before the animation so it grows from nothing.
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int) (targtetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration((int) (targtetHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Shrinks linearly from the current measured height to 0 and sets GONE on the final frame; 400
	 * px at density 2 takes 200 ms.
	 */
	public static void collapse_view(final View view) {
		final int initialHeight = view.getMeasuredHeight();
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
				} else {
					view.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration((int) (initialHeight / view.getContext().getResources()
				.getDisplayMetrics().density));
		view.startAnimation(a);
	}

	/**
	 * The banner is requested at once but added to layout_ad only after a successful load.
	 * removeAllViews clears every child of adView's current parent, not only adView. Each failure
	 * detaches it and requests another load.
	 */
	private void intAdd() {
		layout_ad = (LinearLayout) findViewById(R.id.admodLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
				if (parentViewGroup != null) {
					parentViewGroup.removeAllViews();
				}
				layout_ad.addView(adView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
				if (parentViewGroup != null) {
					parentViewGroup.removeAllViews();
				}
				adView.loadAd(new AdRequest.Builder().build());
			}

		});
	}
	/**
	 * Needs an active network that also reports isConnected().
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnected());
	}
	/**
	 * Shows the interstitial only if it has not yet been shown in this opening.
	 */
	public void display_money() {

		Log.d("E GIA TRI CUA CHU MI LA", String.valueOf(flag_quangcao));
		if (flag_quangcao == 0)
			display_quangcao();
	}

	/**
	 * Starts loading the interstitial; StartAdFullscreenListener sets flag_tai_quangcao once it
	 * has loaded.
	 */
	public void initAdFullscreen() {
		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		adInterstitial.loadAd(new AdRequest.Builder().build());
		adInterstitial.setAdListener(new StartAdFullscreenListener());
		Log.d("flag_tai_quangcao",
				String.valueOf(flag_tai_quangcao));
	}

	/**
	 * Shows the ad now if it has loaded; otherwise check_quangcao calls back here each second
	 * until it has.
	 */
	public void display_quangcao() {
		if (flag_tai_quangcao == 1) {
			adInterstitial.show();
			flag_quangcao = 1;
		} else
			check_quangcao();
	}

	// Waits in the background until the interstitial has loaded, then shows it
	private void check_quangcao() {

		new Thread(new Runnable() {
			public void run() {
				// Ends once flag_quangcao becomes 1, that is after the interstitial has been
				// shown, or when the screen is closing.
				while (flag_quangcao == 0 && !isFinishing()) {
					try {
						Thread.sleep(1000);
						// Posted to the main-thread Handler so display_quangcao and show() run on
						// the UI thread.
						check_hien_quangcao.post(new Runnable() {

							@Override
							public void run() {
								if (flag_tai_quangcao == 1)
									display_quangcao();
							}
						});
					} catch (Exception e) {
					}
				}
			}
		}).start();
	}
	/**
	 * Marks the interstitial as loaded only when isLoaded() confirms it.
	 */
	class StartAdFullscreenListener extends AdListener {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			if (adInterstitial != null && adInterstitial.isLoaded()) {
				flag_tai_quangcao = 1;
			}
		}
	}
	
	
	
}
