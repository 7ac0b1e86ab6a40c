package talvanex.com.conversation.es.base;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import talvanex.com.conversation.es.R;

/**
 * Base of every screen: the header bar (title, back, refresh) and the ads.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // Google's published test unit for interstitials.
    private static final String INTERSTITIAL_AD_UNIT = "ca-app-pub-3940256099942544/1033173712";

    protected TextView titleBar;
    protected ImageView menuRefresh;
    private InterstitialAd mInterstitialAd;

    public abstract void initGUI();

    public abstract void initData();

    /**
     * Binds the header included from inc_header. The refresh button stays hidden until a screen
     * shows it.
     */
    public void onCreateHeader() {
        titleBar = findViewById(R.id.title);
        menuRefresh = findViewById(R.id.menu_refresh);
        findViewById(R.id.menu_back).setOnClickListener(v -> finish());
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    public void loadAdsBanner() {
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitialAd() {
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Shows the interstitial when one has loaded, then starts the screen either way.
     */
    public void startInterstitialAd(Intent intent) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd = null;
            loadInterstitialAd();
        }
        startActivity(intent);
    }
}
