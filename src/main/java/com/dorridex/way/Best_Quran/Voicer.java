/*
 * Activity that records audio in a small square window. It sizes the window from the display
 * width, places it by the top extra and shows a scaled microphone image on a Panel_Record. It
 * copies the intent extras into an AudioRecorder and starts recording at once. Clicking the panel
 * goes to RecordStopListener, and onPause stops the recorder.
 */
package com.dorridex.way.Best_Quran;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

public class Voicer extends Activity{
	public AudioRecorder state;
	int selectionIndex=0;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		// Example: a display 1080 pixels wide gives size 216, so the window and the icon are both
		// 216 by 216.
		int size=display.getWidth()/5;
		this.getWindow().setLayout(display.getWidth()/5,display.getWidth()/5);
		WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
		wmlp.x=0;
		// getExtras() must not be null, and the intent must carry top, id, id_joze, mic_sen and
		// sd_path.
		if(this.getIntent().getExtras().getBoolean("top")==true)
			wmlp.y-=display.getHeight()/4;
		else
			wmlp.y=display.getHeight()/4;
		this.getWindow().setAttributes(wmlp);
		state=new AudioRecorder();
		state.activity=this;
		
		Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_micro);
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the bitmap to exactly size by size, whatever its aspect
		// ratio.
		float scaleWidth=(float)size/bmp.getWidth();
		float scaleHeight=(float)size/bmp.getHeight();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		state.panel=new Panel_Record(this,resizedBitmap,size);
		this.setContentView(state.panel);
		
		state.ayah=getIntent().getExtras().getInt("id");
		state.juz=getIntent().getExtras().getInt("id_joze");
		state.gain=getIntent().getExtras().getFloat("mic_sen");
		state.path=getIntent().getExtras().getString("sd_path");
		// The result defaults to RESULT_CANCELED unless another result is set before the activity
		// finishes.
		this.setResult(RESULT_CANCELED, this.getIntent());
		state.startRecording();
		
		state.panel.setOnClickListener(new RecordStopListener(this));
	    
	}
	@Override
	public void onPause()
	{
		super.onPause();
		try
		{
			// Exceptions from stopRecording are caught and dropped, so onPause always completes.
			state.stopRecording();
		}
		catch(Exception exc){}
	}

}
