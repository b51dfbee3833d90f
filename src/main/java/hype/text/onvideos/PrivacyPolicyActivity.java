/*
 * Shows the privacy policy screen: it requests a banner ad, loads a bundled HTML page into a
 * WebView with JavaScript enabled, and closes when the back image is tapped.
 */
package hype.text.onvideos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PrivacyPolicyActivity extends Activity {
	
	WebView wbPrivacyPolicy;
	ImageView imageViewBack;
	TextView textViewTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);

		
		/**
		 * On create banner view
		 * */
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		wbPrivacyPolicy = findViewById(R.id.privacypolicyweb);
		imageViewBack = findViewById(R.id.imageViewBack);
		textViewTitle = findViewById(R.id.textViewTitle);
		
		wbPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
		String filePath = "file:///android_asset/html/privacypolicy.html";
		wbPrivacyPolicy.loadUrl(filePath);

		imageViewBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only finishes this activity, returning to whatever screen started it.
				PrivacyPolicyActivity.this.finish();
			}
		});
		
	}
	
	

}
