/*
 * Builds the main screen, where the user picks one of four thumbnails and a delay label from a
 * spinner. Tapping a thumbnail stores its number, and choosing any label other than "Now" fetches
 * an interstitial ad, which is displayed once the request completes. The start button sends the
 * thumbnail number and label to Crack as string extras and then closes this screen. The exit
 * button only closes it.
 */
package com.zenmevex.crack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

public class MainActivity extends Activity implements OnClickListener 
{
	private ImageView one = null, two = null, three = null, four = null;
	/**
	 * Defaults to 1 so the first image is used when no thumbnail is tapped.
	 */
	private int imageViewNumber = 1;
	/**
	 * The spinner listener overwrites this. Crack treats any label it does not recognise, this one
	 * included, as a one-second delay.
	 */
	private String duration = "1";
	private MainActivity ma = this;
	RelativeLayout layout;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature has to come before setContentView; setFeatureInt afterwards
	    // installs the custom title layout.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.activity_main);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.window_title);
	    
	    // The ad SDK is initialised before the interstitial below is created.
	    MMSDK.initialize(this);
	    
	    layout = (RelativeLayout) findViewById(R.id.mainLayout);
	    
	    one = (ImageView)findViewById(R.id.imageView1); 
		two = (ImageView)findViewById(R.id.imageView2);
		three = (ImageView)findViewById(R.id.imageView3);
		four = (ImageView)findViewById(R.id.imageView4);

		one.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				imageViewNumber = 1;
			}
		});
		
		two.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				imageViewNumber = 2;
			}
		});
		
		three.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				imageViewNumber = 3;
			}
		});
		
		four.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				imageViewNumber = 4;
			}
		});
		
		// A single interstitial, request and listener are shared by the spinner listener, so each
		// non-"Now" selection starts another fetch on the same object.
		final MMInterstitial interstitial = new MMInterstitial(this);
		final MMRequest request = new MMRequest();
		interstitial.setMMRequest(request);
		 
		interstitial.setApid("xxxx");

		final RequestListener.RequestListenerImpl rl = new RequestListener.RequestListenerImpl() 
		{
		    @Override
		    public void requestCompleted(MMAd mmAd) 
		    {	
		    		// Display waits for this callback so it only runs once the fetched ad has
		    		// arrived.
		    		interstitial.display();
		    }
		};

		Spinner dropdown = (Spinner)findViewById(R.id.spinner1);
		 
		// These strings are the exact keys Crack compares against; renaming one here makes Crack
		// fall back to one second.
		String[] items = new String[]{"Now", "5 Secs", "15 Secs", "30 Secs", "1 Min", "2 Min", "5 Min" };
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		
		dropdown.setAdapter(adapter);
		
		dropdown.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
			{	
				duration = parent.getSelectedItem().toString();
				
				/* if not selected "Now" then it will show the advert*/
				if(!duration.equals("Now"))
				{						          
		            interstitial.setListener(rl);
		            interstitial.fetch();
		            
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
				duration = "Now";
			}
		});
	    	    
	    Button b = (Button)findViewById(R.id.button);
	    b.setOnClickListener(this);
	    b.setOnClickListener(new OnClickListener()
	    {
	    	public void onClick(View view) 
	    	{ 
	    		Intent i = new Intent(getApplicationContext(),Crack.class);
	    		// The number is sent as a string because Crack reads it with getString and
	    		// Integer.parseInt.
	    		i.putExtra("image", Integer.toString(imageViewNumber));
	    		i.putExtra("duration", duration);
	    		// NO_HISTORY keeps Crack off the back stack. Finishing here removes the main
	    		// screen, so Crack's back and destroy handlers are what bring it back.
	    		i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
	    		finish();
	    	}
	    });	
	    
	    Button exit = (Button) findViewById(R.id.button1);
	    exit.setOnClickListener(this);
	    exit.setOnClickListener(new OnClickListener()
	    { 
	    	public void onClick(View view) 
	    	{ 
	    		finish();
	    	}
	     }); 
	}	
		
	@Override
	public void onClick(View v) 
	{
	}
}
