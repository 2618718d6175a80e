/*
 * Shows a paged ranking of players' scores and try counts, fetched over a chat connection from a
 * bound service, next to the user's own figures passed in the launching intent. Once the service
 * binds, it uploads those figures with UPDATE_SCORE if the connection is authenticated, and then
 * requests a ranking page with GET_SCORE. Both requests are tracked by the shared state field and
 * a progress dialog. Completion is found by polling the chat session through the handler, not by a
 * callback. The returned 10-row page is drawn into a bitmap and shown as an image inside a two-way
 * scroll view.
 */
package com.dorridex.way.Best_Quran;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;

public class Score extends Activity implements ServiceConnection{
    private static final String TAG="ChatActivity";
    /**
     * Request phase read by handleResponse: 1 while the score upload is pending, 3 once its reply
     * has arrived and the ranking fetch is due, and 2 while the ranking request is pending.
     */
    int state=1;
    ProgressDialog progressDialog;
    ChatSession chatClient;
    Button sortTypeButton,timeLimitButton,areaLimitButton;
    TextView scoreText,allTryText,verseTryText,surahTryText;
    /**
     * Each label array lines up index for index with a switch in fetchScores: periodLabels with
     * kindIndex, regionLabels with locationIndex, and orderLabels with orderIndex.
     */
    String [] periodLabels={"Today","Last Week","All Time"},
            regionLabels={"All World","My Country","My City","My Postal Code"},
            orderLabels={"Score","All Try","Surah Try","Verse Try"};
    /**
     * Ranking page of 10 rows by 9 columns, replaced whole by the session's result; handleResponse
     * treats column 1 as the player name and draws columns 1 to 8 under the headers.
     */
    String[][] scores=new String[10][9];
    /**
     * kindIndex starts at 2, so the first request asks for all-time figures; locationIndex 0 is
     * worldwide and orderIndex 0 sorts by score.
     */
    int kindIndex=2,locationIndex=0,orderIndex=0;
    private OnClickListener sortTypeListener=new SortTypeClickListener(this);
    private OnClickListener timeLimitListener=new TimeLimitClickListener(this);
    private OnClickListener areaLimitListener=new AreaLimitClickListener(this);
    String nickname="";
	String password="";
	String fullName="";
	String email="";
	String country="";
    String city="";
    String postalCode="";
    /**
     * The user's own totals for the 1-day, 7-day and all-time periods, kept as strings because
     * they arrive as intent extras and are sent back unchanged.
     */
    String score1="0",allTry1="0",verseTry1="0",surahTry1="0";
    String score7="0",allTry7="0",verseTry7="0",surahTry7="0";
    String scoreAll="0",allTryAll="0",verseTryAll="0",surahTryAll="0";
    /**
     * Sent as "startf" in each ranking request to choose where the returned page begins.
     */
    int startIndex=1;
    final Handler handler=new Handler();
    /**
     * Runnable posted on handler for each poll; handleResponse clears pending posts before it
     * reschedules, so each poll leaves a single follow-up.
     */
    final Runnable refreshTask=new RefreshTask(this);
    private OnClickListener nextPageListener=new IncrementClickListener(this);
    private OnClickListener previousPageListener=new DecrementClickListener(this);
    /**
     * Kept in a final field so that onDestroy removes the same instance that onServiceConnected
     * registered for chat-type packets.
     */
    private final MessageListener messageListener=new MessageListener(this);
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only logs; getIntent() still returns the creating intent, so onServiceConnected keeps
		// reading the original extras.
		Log.d(TAG, intent.toString());
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Binding starts here, but chatClient is set only later in onServiceConnected, and no
        // request can be sent until then.
        bindService(new Intent(Score.this,
                IMService.class), this, Context.BIND_AUTO_CREATE);
        setContentView(R.layout.scores_view);
        Button nextPageButton=(Button)findViewById(R.id.button4);
        nextPageButton.setOnClickListener(nextPageListener);
        Button previousPageButton=(Button)findViewById(R.id.button4_search);
        previousPageButton.setOnClickListener(previousPageListener);
        scoreText=(TextView) findViewById(R.id.scores);
        allTryText=(TextView) findViewById(R.id.allTryScore);
        verseTryText=(TextView) findViewById(R.id.verseTryScore);
        surahTryText=(TextView) findViewById(R.id.surahTryScore);
        
        sortTypeButton=(Button) findViewById(R.id.sortType);
        timeLimitButton=(Button) findViewById(R.id.timeLimit);
        areaLimitButton=(Button) findViewById(R.id.areaLimit);

     sortTypeButton.setOnClickListener(sortTypeListener);
     timeLimitButton.setOnClickListener(timeLimitListener);
     areaLimitButton.setOnClickListener(areaLimitListener);


    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
   	 // Every later request and poll goes through this session, so it must be set before
   	 // fetchScores or handleResponse run.
   	 chatClient=((ServiceBinder)service).getService();
        MessageTypeFilter chatFilter=new MessageTypeFilter(Message.Type.chat);
        chatClient.getConnection().addPacketListener(messageListener,chatFilter);
        // Each extra is read with getString, so a missing key leaves its field null instead of its
        // "0" or empty default; the extras bundle itself must be present.
        nickname=getIntent().getExtras().getString("s_Nickname");
		 password=getIntent().getExtras().getString("sPassword");
		 fullName=getIntent().getExtras().getString("sName");
		 email=getIntent().getExtras().getString("sEmail");
		 country=getIntent().getExtras().getString("sCountry");
	     city=getIntent().getExtras().getString("sCity");
	     postalCode=getIntent().getExtras().getString("sPostalCode");
	     score1=getIntent().getExtras().getString("score_1");
	     allTry1=getIntent().getExtras().getString("all_try_1");
	     verseTry1=getIntent().getExtras().getString("ayeh_try_1");
	     surahTry1=getIntent().getExtras().getString("sura_try_1");
	     score7=getIntent().getExtras().getString("score_7");
	     allTry7=getIntent().getExtras().getString("all_try_7");
	     verseTry7=getIntent().getExtras().getString("ayeh_try_7");
	     surahTry7=getIntent().getExtras().getString("sura_try_7");
	     scoreAll=getIntent().getExtras().getString("score_all");
	     allTryAll=getIntent().getExtras().getString("all_try_all");
	     verseTryAll=getIntent().getExtras().getString("ayeh_try_all");
	     surahTryAll=getIntent().getExtras().getString("sura_try_all");
      
        // Without a connection the upload is skipped; the ranking request is still issued after
        // the toast unless the name was refused, which finishes the activity.
        if(!chatClient.getConnection().isAuthenticated()){
        	if(chatClient.isLoginRefused())
        	{
        		Toast.makeText(getApplicationContext(), "Invalid username or password for createing new user enter another username", Toast.LENGTH_LONG).show();
        		finish();
        		return;
	       	}
	       	else{
	       		Toast.makeText(getApplicationContext(), "Can Not Connect To Internet", Toast.LENGTH_LONG).show();
	       	}
        	fetchScores();
        }else{
       	 // The upload carries the user's figures for all three periods plus their location, under
       	 // the same score key names the intent extras use.
       	 HashMap params=new HashMap();
   		 params.put("username", nickname);
   		 params.put("score_1", score1);
   		 params.put("all_try_1", allTry1);
   		 params.put("sura_try_1", surahTry1);
   		 params.put("ayeh_try_1", verseTry1);
   		 params.put("score_7", score7);
   		 params.put("all_try_7", allTry7);
   		 params.put("sura_try_7", surahTry7);
   		 params.put("ayeh_try_7", verseTry7);
   		 params.put("score_all", scoreAll);
   		 params.put("all_try_all", allTryAll);
   		 params.put("sura_try_all", surahTryAll);
   		 params.put("ayeh_try_all", verseTryAll);
   		 params.put("country", country);
   		 params.put("city", city);
   		 params.put("postalcode", postalCode);
   		try {
					chatClient.sendRequest(ServerCommand.UPDATE_SCORE,params);
					// State 1 makes the first reply advance to state 3 and trigger the ranking
					// fetch instead of drawing a table.
					state=1;
					progressDialog=new ProgressDialog(Score.this);
                    progressDialog.setMessage("Upload your scores to server ...");
                    progressDialog.show();
                    // Polling starts after 10 ms, and handleResponse keeps re-posting until the
                    // session reports a reply.
                    handler.postDelayed(refreshTask, 10);
				} catch (Exception e) {
					e.printStackTrace();
					// A failed upload leaves no poll scheduled, so no ranking is requested from
					// this path.
					Toast.makeText(getApplicationContext(), "Can Not Connect To Internet", Toast.LENGTH_LONG).show();
				}
        }
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
		 Log.i(TAG,"DisConnected!");
   	 // The session's connection is closed whenever the binding is lost.
   	 chatClient.disconnect();
    }

    // Polls for the server response; draws the score table once it has arrived
    static void handleResponse(Score score){
        // Dropping any queued poll first keeps the reschedules below from stacking.
        score.handler.removeCallbacks(score.refreshTask);
        // State walk: 1, then a reply sets 3 with a 1 s pause, then fetchScores sets 2, then a
        // reply draws the table and dismisses the dialog, after which nothing is re-posted.
        if(score.chatClient.hasResponse()){
            if(score.state==2){
                score.scores=score.chatClient.getScores();
                String nickname=score.nickname;
                String[] headers={" ","Name","Score","All Try","Surah Try","Verse Try","County","City","Postal Code"};
                Display display=((WindowManager)score.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                int height=display.getHeight();
                int width=display.getWidth();
                // In portrait the table is three screen widths wide and two thirds of the height
                // tall; in landscape it is three heights wide. For example, a 480x800 portrait
                // screen gives height 800/3*2 = 532, tableWidth 1440, rowHeight 48, columnUnit 68
                // and textSize 17.
                int tableWidth=width*3;
                int portraitHeight=height/3*2;
                if(height<width){
                    tableWidth=height*3;
                }else{
                    height=portraitHeight;
                }
                // Eleven rows: one header row and the ten ranking rows.
                int rowHeight=height/11;
                // The width is split into 21 units: 2 for the leftmost column, 3 each for Name and
                // Score, 2 each for the next five, and the last 3 for Postal Code.
                int columnUnit=tableWidth/21;
                int textSize=columnUnit/4;
                Bitmap bitmap=Bitmap.createBitmap(tableWidth,height,Bitmap.Config.ARGB_8888);
                Canvas canvas=new Canvas(bitmap);
                Paint paint=new Paint();
                paint.setStrokeWidth(2.0F);
                paint.setTextSize(textSize);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                // The first pass paints alternating row stripes and the leftmost column's text,
                // which has no header; row 0 is the header band.
                for(int row=0;row<11;row++){
                    if(row%2==0){
                        paint.setColor(Color.rgb(241,246,252));
                    }else{
                        paint.setColor(Color.rgb(148,201,229));
                    }
                    canvas.drawRect(0.0F,row*rowHeight,tableWidth,row*rowHeight+rowHeight,paint);
                    paint.setColor(Color.rgb(26,98,157));
                    if(row>0){
                        // the current user's row is drawn in red
                        if(nickname.compareTo(score.scores[row-1][1])==0){
                            paint.setColor(Color.RED);
                        }else{
                            paint.setColor(Color.rgb(26,98,157));
                        }
                        // The text baseline sits two thirds of the way down the row, inset a tenth
                        // of a row height from the left edge.
                        canvas.drawText(score.scores[row-1][0],rowHeight/10,row*rowHeight+rowHeight-rowHeight/3,paint);
                    }
                }
                paint.setColor(Color.rgb(100,150,190));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(1.0F,1.0F,tableWidth-1,height-1,paint);
                paint.setStyle(Paint.Style.FILL);
                // The second pass draws a divider and a header for each of the eight remaining
                // columns, then that column's ten cells, and then moves columnX past it.
                int columnX=columnUnit*2;
                for(int column=0;column<8;column++){
                    paint.setColor(Color.rgb(100,150,190));
                    canvas.drawLine(columnX,0.0F,columnX,height,paint);
                    paint.setColor(Color.rgb(26,98,157));
                    canvas.drawText(headers[column+1],columnUnit/10+columnX,rowHeight-rowHeight/3,paint);
                    for(int row=0;row<10;row++){
                        // Column 1 holds the name, so a row matching the user's nickname is red in
                        // both passes, rank included.
                        if(nickname.compareTo(score.scores[row][1])==0){
                            paint.setColor(Color.RED);
                        }else{
                            paint.setColor(Color.rgb(26,98,157));
                        }
                        canvas.drawText(score.scores[row][column+1],columnUnit/10+columnX,(row+1)*rowHeight+rowHeight-rowHeight/3,paint);
                    }
                    // the first two columns are wider than the rest
                    columnX=(column==0||column==1)?columnUnit*3+columnX:columnUnit*2+columnX;
                }
                ((TwoDScrollView)score.findViewById(R.id.scene_scroller)).measure(tableWidth,height);
                ImageView tableImage=(ImageView)score.findViewById(R.id.scene_background);
                tableImage.setMaxWidth(tableWidth);
                tableImage.setMinimumWidth(tableWidth);
                tableImage.setImageBitmap(bitmap);
                ((TextView)score.findViewById(R.id.Score_list))
                        .setText("Total Users For This Limit : "+String.valueOf(score.chatClient.getTotalUsers()));
                // Only the ranking phase dismisses here; the upload's dialog is dismissed in the
                // state 3 branch before fetchScores shows a new one.
                score.progressDialog.dismiss();
            }
            // After drawing, state is still 2, so neither branch below runs and polling stops.
            if(score.state==3){
                score.progressDialog.dismiss();
                score.fetchScores();
            }else if(score.state==1){
                // The reply seen in state 1 is not read; it only triggers the ranking fetch one
                // second later.
                score.state=3;
                score.handler.postDelayed(score.refreshTask,1000L);
            }
        }else{
            // With no reply yet, poll again in 10 ms; there is no timeout, so the dialog stays up
            // until a reply comes.
            score.handler.postDelayed(score.refreshTask,10L);
        }
    }

    final void fetchScores(){
        HashMap params=new HashMap();
        // Kind "1", "7" or "all" selects the period and also switches the user's own figures above
        // the table to that period.
        switch (kindIndex){
            case 0:params.put("kind","1");
            		scoreText.setText("Score : "+score1);
            		allTryText.setText("All Try : "+allTry1);
            		verseTryText.setText("Verse Try : "+verseTry1);
            		surahTryText.setText("Surah Try : "+surahTry1);
                   break;
            case 1:params.put("kind","7");
            		scoreText.setText("Score : "+score7);
            		allTryText.setText("All Try : "+allTry7);
            		verseTryText.setText("Verse Try : "+verseTry7);
            		surahTryText.setText("Surah Try : "+surahTry7);
                   break;
            case 2:params.put("kind","all");
            		scoreText.setText("Score : "+scoreAll);
            		allTryText.setText("All Try : "+allTryAll);
            		verseTryText.setText("Verse Try : "+verseTryAll);
            		surahTryText.setText("Surah Try : "+surahTryAll);
                   break;
        }
        // Each location level adds one field to the filter; fields outside the chosen level are
        // sent as the literal string "NULL".
        switch (locationIndex){
            case 0:params.put("country","NULL");
                    params.put("city","NULL");
                    params.put("postalcode","NULL");
                   break;
            case 1:params.put("country",country);
                    params.put("city","NULL");
                    params.put("postalcode","NULL");
                   break;
            case 2:params.put("country",country);
                    params.put("city",city);
                    params.put("postalcode","NULL");
                   break;
            case 3:params.put("country",country);
                    params.put("city",city);
                    params.put("postalcode",postalCode);
                   break;
        }
        switch (orderIndex){
            case 0:params.put("order","score");
                   break;
            case 1:params.put("order","all_try");
                   break;
            case 2:params.put("order","sura_try");
                   break;
            case 3:params.put("order","ayeh_try");
                   break;
        }
        params.put("username", nickname);
        params.put("startf", String.valueOf(startIndex));
        try {
        	// The session is reset before each ranking request, and handleResponse then polls its
        	// hasResponse for the answer.
        	chatClient.resetState();
    		chatClient.sendRequest(ServerCommand.GET_SCORE,params);
    		// State 2 makes the next reply draw the table.
    		state=2;
            progressDialog=new ProgressDialog(Score.this);
            progressDialog.setMessage("Reciveing Data From Server ...");
            progressDialog.show();
            handler.postDelayed(refreshTask, 10);
    	} catch (Exception e) {
    		e.printStackTrace();
    		Toast.makeText(getApplicationContext(), "Can Not Connect To Internet", Toast.LENGTH_LONG).show();
    	}
       
    }
@Override
protected void onStop(){
   super.onStop();
}

@Override
protected void onDestroy(){
   // chatClient stays null when the screen goes before the service connects.
   if(chatClient!=null){
       chatClient.getConnection().removePacketListener(messageListener);
   }
   // Unbinding happens on every destroy, even when the service never connected.
   unbindService(this);
   super.onDestroy();
}

}
