/*
 * Shows a layout and, after a delay, sets one of four drawables as its background. The image
 * number and delay label come from the intent extras. onCreate maps them to a drawable name and a
 * delay in seconds, then posts a delayed callback that calls letMeKnow. letMeKnow applies the
 * background. Pressing back or destroying the activity starts MainActivity again, and the back
 * flag stops that from happening twice.
 */
package com.zenmevex.crack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class Crack extends Activity implements Runnable
{
	RelativeLayout layout;
	/**
	 * image holds the 1 to 4 value parsed from the "image" extra; timeGap is the number of seconds
	 * before the background changes.
	 */
	int image, timeGap;
	String duration, crack;
	Handler hand = new Handler();
	boolean back;
	
	@Override
	public void run() 
	{
				
	}

	public void letMeKnow()
	{
		layout = (RelativeLayout) findViewById(R.id.background);

		final int sdk = android.os.Build.VERSION.SDK_INT;
		
		// The drawable is looked up by its name at runtime, so image 3 gives "crack3" and
		// whichever resource carries that name.
		int resID = getResources().getIdentifier(crack, "drawable",getPackageName());

		// setBackground exists only from Jelly Bean (API 16), so older devices use the deprecated
		// setBackgroundDrawable.
		if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) 
		{
			layout.setBackgroundDrawable(getResources().getDrawable(resID));
		} 
		else 
		{
			layout.setBackground(getResources().getDrawable(resID));
		}
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crack);

		Bundle extras = getIntent().getExtras();
		
		if (extras != null)
		{
			image = Integer.parseInt(extras.getString("image"));
			duration = extras.getString("duration");
		}

		switch(image)
		{
			case 1				 : 
								  crack = "crack1";
								  break;
			case 2 				: 
								  crack = "crack2";
								  break;
			case 3				 : 
								  crack = "crack3";
								  break;
			case 4			 	: 
								  crack = "crack4";
								  break;
		}

		// The labels must match the spinner items in MainActivity exactly. For example, "2 Min"
		// gives 120, which becomes 120000 ms below, and any label not listed falls back to one
		// second, the same as "Now".
		if(duration.equals("Now"))
		{
			timeGap = 1;
		}
		else if(duration.equals("5 Secs"))
		{
			timeGap = 5;
		}
		else if(duration.equals("15 Secs"))
		{
			timeGap = 15;
		}
		else if(duration.equals("30 Secs"))
		{
			timeGap = 30;
		}
		else if(duration.equals("1 Min"))
		{
			timeGap = 60;
		}
		else if(duration.equals("2 Min"))
		{
			timeGap = 120;
		}
		else if(duration.equals("5 Min"))
		{
			timeGap = 300;
		}
		else
		{
			timeGap = 1;
		}
		
		hand.postDelayed(new Runnable() 
		{
			public void run() 
			{
				letMeKnow();
			}
		}, (timeGap) * 1000);
		
	}
	
@Override
public void onBackPressed() 
	{
		// Setting this before the activity is destroyed lets onDestroy skip a second start of
		// MainActivity.
		back = true;
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(),MainActivity.class); 
		startActivity(i);
	}
	
	public void onDestroy() 
	{
	    super.onDestroy();
		// Clears the pending background callback so letMeKnow cannot run after the activity is
		// gone.
		hand.removeCallbacksAndMessages(null);
		// Back has already started the main screen.
		if (!back)
		{
			Intent i = new Intent(getApplicationContext(),MainActivity.class); 
			startActivity(i);
		}
	}
	
}
