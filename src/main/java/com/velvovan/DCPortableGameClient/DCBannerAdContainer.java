/*
 * Keeps one banner ad view and places it inside the game's main RelativeLayout, remembering
 * whether it should be visible and at which edge. Public static methods forward to a singleton
 * created on first use. The show and hide workers record the requested state right away, and all
 * workers post their view changes to the main thread through runOnMainThread. Because state is
 * recorded even with no view, a later setBannerAdView reapplies the last show or hide request.
 * Layout attaches the view, sizes it in dp scaled by screen density, and pins it to the top or
 * bottom edge.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import galnofen.android.bannerad.BannerAdSize;

public class DCBannerAdContainer
{
	private static DCBannerAdContainer s_Instance = null;

	public static DCBannerAdContainer instance()
	{
		if (s_Instance == null)
			s_Instance = new DCBannerAdContainer();

		return s_Instance;
	}

	private View 	mAdView = null;
	/**
	 * Last show or hide request. setBannerAdView reads it to restore that state on a newly
	 * supplied view.
	 */
	private boolean mBannerVisible = false;
	/**
	 * Null until the first show call; layout and the animations treat any value other than TOP as
	 * bottom.
	 */
	private BANNER_POSITION mBannerPosition;
	private BannerAdSize mBannerSize;

	public static void setBannerAdView(View view, BannerAdSize size)
	{
		instance()._setBannerAdView(view, size);
	}
	
	private void _setBannerAdView(final View view, final BannerAdSize size)
	{
		// Set before posting so that the layout pass started by the posted task reads the new
		// size.
		mBannerSize = size;
		DCPortableGameClient.runOnMainThread(new Runnable()
		{
			public void run()
			{
				Activity activity = DCPortableGameClient.getActivity();
				if (activity == null)
					return;
				
				RelativeLayout main_view = DCPortableGameClient.getMainLayout();
				if (main_view == null)
				{
					android.util.Log.e("DCBannerAdContainer", "[Error] Could not find main view. Check game_demo.xml");
					return;
				}

				try
				{
					// A replaced view is first removed from the main layout. layoutBannerAdView
					// only posts another task, so the new view is attached in a later main-thread
					// pass.
					if (mAdView == null)
					{
						mAdView = view;
						layoutBannerAdView();
					}
					else
					{
						main_view.removeView(mAdView);
						mAdView = view;
						layoutBannerAdView();
					}
					
					// Showing runs layout a second time; hiding without animation disables the
					// view at once.
					if (mBannerVisible)
						showBannerAdView(mBannerPosition, false);
					else
						hideBannerAdView(false);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public static boolean isBannerAdsLoaded()
	{
		return instance().mAdView != null;
	}

	public static void showBannerAdView(BANNER_POSITION position, boolean animated)
	{
		instance()._showBannerAdView(position, animated);
	}

	private void _showBannerAdView(BANNER_POSITION position, final boolean animated)
	{
		// Recorded even when no view exists yet, so the banner appears once setBannerAdView
		// supplies one.
		mBannerVisible = true;
		mBannerPosition = position;
		
		if (mAdView == null)
			return;

		DCPortableGameClient.runOnMainThread(new Runnable()
		{
			public void run()
			{
				Activity activity = DCPortableGameClient.getActivity();
				if (activity == null)
					return;

				try
				{
					layoutBannerAdView();

					// TranslateAnimation takes absolute pixel offsets. For a bottom banner the
					// view starts 150 px below its slot and slides up to 0; a top banner starts
					// 150 px above it.
					float deltaY = (mBannerPosition == BANNER_POSITION.TOP) ? -150.0f : 150.0f;
					
					if (animated)
					{
						TranslateAnimation animation = new TranslateAnimation(0, 0, deltaY, 0);
						animation.setDuration(500);
						mAdView.startAnimation(animation);
					}

					mAdView.setVisibility(View.VISIBLE);
					mAdView.setEnabled(true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public static void hideBannerAdView(boolean animated)
	{
		instance()._hideBannerAdView(animated);
	}

	private void _hideBannerAdView(final boolean animated)
	{
		// Only the non-animated branch disables the view. The animated branch leaves it enabled
		// and sets INVISIBLE in onAnimationEnd.
		mBannerVisible = false;
		
		if (mAdView == null)
			return;

		DCPortableGameClient.runOnMainThread(new Runnable()
		{
			public void run()
			{
				Activity activity = DCPortableGameClient.getActivity();
				if (activity == null)
					return;

				try
				{
					// Cancels any show animation still running, so the hide starts from the
					// resting position.
					mAdView.clearAnimation();

					if (animated)
					{
						float deltaY = (mBannerPosition == BANNER_POSITION.TOP) ? -150.0f : 150.0f;
						
						TranslateAnimation animation = new TranslateAnimation(0, 0, 0, deltaY);
						animation.setAnimationListener(new Animation.AnimationListener()
						{							
							@Override
							public void onAnimationStart(Animation animation)
							{	
							}
							
							@Override
							public void onAnimationRepeat(Animation animation)
							{
							}
							
							@Override
							public void onAnimationEnd(Animation animation)
							{
								mAdView.setVisibility(View.INVISIBLE);
							}
						});
						animation.setDuration(500);
						mAdView.startAnimation(animation);	
					}
					else
					{
						mAdView.setVisibility(View.INVISIBLE);
						mAdView.setEnabled(false);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public static void clearBannerAdView()
	{
		instance()._clearBannerAdView();
	}

	private void _clearBannerAdView()
	{
		// mAdView is nulled only inside the posted task, so isBannerAdsLoaded keeps returning true
		// until the main thread runs it. The view also stays attached to its parent.
		if (mAdView == null)
			return;

		DCPortableGameClient.runOnMainThread(new Runnable()
		{
			public void run()
			{
				Activity activity = DCPortableGameClient.getActivity();
				if (activity == null)
					return;

				try
				{
					mAdView.clearAnimation();
					mAdView.setVisibility(View.INVISIBLE);
					mAdView.setEnabled(false);
				
					mAdView = null;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void layoutBannerAdView()
	{
		instance()._layoutBannerAdView();
	}
	

	private void _layoutBannerAdView()
	{
		if (mAdView == null)
			return;

		DCPortableGameClient.runOnMainThread(new Runnable()
		{
			public void run()
			{
				Activity activity = DCPortableGameClient.getActivity();
				if (activity == null)
					return;

				try
				{
					Log.d("BANNERDBG","running _layoutBannerAdView");
					RelativeLayout main_view = DCPortableGameClient.getMainLayout();
					if (main_view == null)
					{
						android.util.Log.e("DCBannerAdContainer", "[Error] Could not find main view. Check game_demo.xml");
						return;
					}

					// addView throws IllegalStateException if the view already has a parent, so it
					// is detached first. This lets layout run repeatedly.
					if (mAdView.getParent() != null)
						((ViewGroup) mAdView.getParent()).removeView(mAdView);

					main_view.addView(mAdView);

					DisplayMetrics displayMetrics = new DisplayMetrics();
					activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

					/*
					 * [Default Size] Size320x50 : 320 x 50 Size728x90 : 728 x 90 Size768x90 : 768 x 90 Size300x250 : 300 x 250 Size640x100 : 640 x 100 Size160x600 :
					 * 160 x 600
					 */
					int widthDp = 320, heightDp = 50;
					// A null or unlisted size keeps the 320x50 default. Example: with density 2.0,
					// Size728x90 gives 1456 x 180 px. The int cast truncates any fraction.
					if (mBannerSize == BannerAdSize.Size160x600)
					{
						widthDp = 160;
						heightDp = 600;
					}
					else if (mBannerSize == BannerAdSize.Size300x250)
					{
						widthDp = 300;
						heightDp = 250;
					}
					else if (mBannerSize == BannerAdSize.Size320x50)
					{
						widthDp = 320;
						heightDp = 50;
					}
					else if (mBannerSize == BannerAdSize.Size640x100)
					{
						widthDp = 640;
						heightDp = 100;
					}
					else if (mBannerSize == BannerAdSize.Size728x90)
					{
						widthDp = 728;
						heightDp = 90;
					}
					else if (mBannerSize == BannerAdSize.Size768x90)
					{
						widthDp = 768;
						heightDp = 90;
					}

					RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) (widthDp * displayMetrics.density), (int) (heightDp * displayMetrics.density));
					// Every banner is centered horizontally; only TOP aligns to the top edge, and
					// everything else aligns to the bottom.
					if (mBannerPosition == BANNER_POSITION.TOP)
					{
						relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					}
					else
					{
						relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					}
					mAdView.setLayoutParams(relativeParams);
					
					// Applied after every layout, so a replaced view and its children get the
					// software layer as well.
					fixBlackScreen(mAdView);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	// Switches the view and all of its descendants to software rendering
	private void fixBlackScreen(View v)
	{
		// setLayerType exists only from API level 11, so older devices skip the whole walk.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Walks depth first and sets children before the parent. Plain views just reach
			// setLayerType.
			if (ViewGroup.class.isAssignableFrom(v.getClass()))
			{
				int childcount = ((ViewGroup) v).getChildCount();
				for (int i = 0; i < childcount; i++)
				{
					fixBlackScreen(((ViewGroup) v).getChildAt(i));
				}
			}

			v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
}
