/*
 * Sets up and shows ads through the Facebook Audience Network SDK. Each of the two interstitial
 * slots is prepared by a Call method, which destroys the old ad, creates a new one and starts
 * loading it. The matching Load method shows the ad later, and only if it has finished loading.
 * FbNative inflates a native ad layout and requests an ad; only when the ad loads is the layout
 * added to the given container and filled by fb_viewNative. FbBanner adds a banner to a layout and
 * shows or hides that layout to match the load result. All state is static, so callers across
 * screens share it.
 */
package allinone.photo.frame.valentine.loveframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holder for the shared ad objects. Each setup call replaces the previous interstitial or
 * native ad, so only the most recent request is kept; a replaced interstitial is destroyed first.
 */
public class Advertisement {
    /**
     * Both slots use the same fb_full placement string. They differ only in which field holds the
     * ad, so each Call/Load pair works on its own slot.
     */
    private static InterstitialAd fb_interstitialAd,fbframe_interstitialAd;
    /**
     * The native layout and its AdChoices container from the latest FbNative call.
     */
    private static LinearLayout ll_adView, adChoicesContainer;
    private static NativeAd nativeAd;
    private static AdChoicesView adChoicesView;

    public static void FbframeFullScreenCall(Context context) {
        try {
            if (fbframe_interstitialAd != null)
                fbframe_interstitialAd.destroy();
            fbframe_interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_full));
            fbframe_interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Loads again after the user closes the ad, so a later Load call can show a
                    // fresh ad without another setup call.
                    fbframe_interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });
            // Loading is asynchronous; the Load methods check isAdLoaded before showing.
            fbframe_interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void FbFullScreenCall(Context context) {
        try {
            if (fb_interstitialAd != null)
                fb_interstitialAd.destroy();
            fb_interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_full));
            fb_interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    fb_interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });
            fb_interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void FbFullScreenLoad()
    {
        try {
            // Does nothing if the ad has not finished loading, and does not wait for it. If
            // FbFullScreenCall never ran, the field is null; the exception is caught and printed,
            // and nothing is shown.
            if (fb_interstitialAd.isAdLoaded())
                fb_interstitialAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void FbframeFullScreenLoad()
    {
        try {
            // As above for the frame slot: an ad that is null or not yet loaded means nothing is
            // shown.
            if (fbframe_interstitialAd.isAdLoaded())
                fbframe_interstitialAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void FbNative(final Context context, final FrameLayout nativeAdContainer) {
        try {
            // Inflated with attachToRoot false, so the layout joins the container only once an ad
            // arrives. If loading fails, the container stays empty.
            ll_adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fbnative_ad, nativeAdContainer, false);
            nativeAd = new NativeAd(context, context.getString(R.string.fb_native));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    try {
                        // Each FbNative call replaces these statics, so a callback for an earlier
                        // request returns here. Only the latest request fills its container, and
                        // earlier containers are left empty.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }

                        if (ll_adView == null)
                            return;

                        // Clears any earlier view registration before fb_viewNative registers this
                        // layout.
                        nativeAd.unregisterView();

                        adChoicesContainer = ll_adView.findViewById(R.id.ad_choices_container);
                        adChoicesView = new AdChoicesView(context, nativeAd, true);
                        // Index 0 puts the AdChoices view first in its container.
                        adChoicesContainer.addView(adChoicesView, 0);

                        nativeAdContainer.addView(ll_adView);
                        fb_viewNative(nativeAd, ll_adView);
                    }catch (Throwable t)
                    {
                        t.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }
            });
            nativeAd.loadAd();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void FbBanner(final LinearLayout ll_banner, Context context) {
        // A 50dp-high banner for the fb_banner placement.
        AdView adView = new AdView(context, context.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Added before loading so the view is in place when the ad arrives. The container's
        // visibility then follows the load result.
        ll_banner.addView(adView);
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                ll_banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ll_banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    /**
     * Copies the loaded ad's text into the layout and registers the icon, media and call-to-action
     * button as clickable areas. If any lookup or call throws, the error is printed and the layout
     * is left partly filled.
     */
    private static void fb_viewNative(NativeAd nativeAd, LinearLayout ll_adView) {
        try {
            AdIconView nativeAdIcon = ll_adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = ll_adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = ll_adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia =ll_adView.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = ll_adView.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdSocialContext = ll_adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = ll_adView.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text.
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when there is no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // You can use the following to specify the clickable areas.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(ll_adView, nativeAdMedia, nativeAdIcon, clickableViews);

            // Optional: tag views
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
