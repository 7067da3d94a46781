/*
 * Builds and shows modal message dialogs for the host activity, all inflated from the connecterror
 * layout and sized from the screen width in pixels. The message, hint, no-connection and duel
 * helpers resolve their text and hand it to showTextDialogWithScroll. showAboutDialog repeats that
 * build inline, with its own credits text and a smaller button font. Each build can move the ad
 * controller's panels into the dialog's scroll area, then passes the dialog to showDialogCentered.
 * That method shows it with the activity's system UI flags, a half dim and a transparent
 * background. showCancelableDialog also pauses a running ad controller and resumes it when the
 * dialog closes.
 */
package com.obbevel.common.c;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.AppHost;
import com.obbevel.common.Drawables;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Layouts;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.ui.AutoResizeTextViewNew;

/**
 * Builds message dialogs from the shared connecterror layout, sized from screen width. The host
 * context must be an Activity and the host a ObbevelActivity, or the casts throw.
 */
public class DialogHelper
{

	/**
	 * The about box shows the app name, a blank line, then the credit lines. With showAdViews
	 * true and panels present, the panels are stacked in too.
	 */
	public static void showAboutDialog(boolean showAdViews){
		DataProvider provider = DataProvider.getInstance();
		AppHost host = provider.getHost();
		Dialog dialog = new Dialog(host.getContext());
		String message = host.getContext().getResources().getString(ResourceIds.app_name) + "\n\n" + 
						 host.getContext().getResources().getString(ResourceIds.about_developed_by) + "\n" +
						 host.getContext().getResources().getString(ResourceIds.about_vadim) + "\n" +
						 host.getContext().getResources().getString(ResourceIds.about_sasha) + "\n" +
						 host.getContext().getResources().getString(ResourceIds.about_obbevel);
		// The host context is cast to Activity only to read the default display's metrics; of
		// those, only widthPixels is used, and every size below scales from it.
		DisplayMetrics metrics = new DisplayMetrics();

		((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int width = metrics.widthPixels;
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(Layouts.connecterror);
		
		AutoResizeTextViewNew title =  (AutoResizeTextViewNew)dialog.findViewById(Ids.error_title);
		title.setTextSize(200);
		title.setTypeface(provider.getHost().getTypeface());
		title.setText(ResourceIds.about);
		// Title padding scales with width: on a 1080-pixel screen it is 72 left and right, 21 at
		// the top (1080 / 50 truncated) and 27 at the bottom.
		title.setPadding(width / 15, width / 50, width / 15, width / 40);
		title.setGravity(Gravity.LEFT);
		
		AutoResizeTextViewNew text =  (AutoResizeTextViewNew)dialog.findViewById(Ids.error_text);
		text.setSingleLine(false);
		text.setTextSize(width / 22);
		text.setShadowLayer(0, 0, 0, 0);
		text.setTypeface(provider.getHost().getTypeface());
		text.setPadding(width / 30, 0 , width / 30, 0);
		text.setGravity(Gravity.CENTER);
		text.setText(message);

		// Content box size: on a 1080-pixel screen, 1080 * 11 / 14 = 848 in integer math, times
		// 1.15 = 975 wide, and 1080 * 8 / 11 = 785 high.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)((float)(width * 11 / 14)*1.15F), (width * 8 / 11));

		LinearLayout layout = (LinearLayout)dialog.findViewById(Ids.scroll_linear);

		// Panels are stacked in only when the list is non-null, non-empty and the caller asked for
		// them. Otherwise the window gets a fixed size, 975 by 1214 on a 1080-pixel screen (1056 *
		// 1.15 truncated).
		if (host.getAdController().getAdViews() != null && host.getAdController().getAdViews().size() > 0 && showAdViews)
		{
			// Height of one panel row, for example 1080 * 8.8 / 36 = 264, times 1.15 = 303. The
			// content's top margin is this times the panel count, so two panels push it down 606
			// pixels.
			int factor =(int)((double)width * 8.8 / 36.0*1.15F);
			params.setMargins(0, host.getAdController().getAdViews().size() * factor, 0, 0);
			// With panels present the window spans the full height, so a tap on the scroll area
			// around the content cancels the dialog.
			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					dialog.cancel();
				}
			});
			dialog.getWindow().setLayout((int)((float)(width * 11 / 14)*1.15F), ViewGroup.LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams x_params = new LinearLayout.LayoutParams((int)((float)(width * 11 / 14)*1.15F), factor);
			
			for (int i = 0; i < host.getAdController().getAdViews().size(); i++)
			{			
				// Each panel is detached from its current parent first, because Android refuses to
				// add a view that already has a parent.
				if (((LinearLayout)host.getAdController().getAdViews().get(i)).getParent() != null)
					((ViewGroup)((LinearLayout)host.getAdController().getAdViews().get(i)).getParent()).removeView((LinearLayout)host.getAdController().getAdViews().get(i));
				
				layout.addView(host.getAdController().getAdViews().get(i), x_params);
			}
		}
		else
			dialog.getWindow().setLayout((int)((float)(width * 11 / 14)*1.15F), (int)((double)width * 8.8 / 9.0*1.15F));
		
		params.gravity = Gravity.CENTER;
		
		// The centered content params are applied to the connect_error container after gravity is
		// set on them.
		dialog.getWindow().findViewById(Ids.connect_error).setLayoutParams(params);
		
		// Title strip size: 848 * 1.07 = 907 wide and (1080 / 8) * 1.15 = 155 high on a 1080-pixel
		// screen.
		LinearLayout.LayoutParams params_nh = new LinearLayout.LayoutParams((int)(((float)(width * 11 / 14))*1.07), (int)(((width / 8))*1.15F));		
		
		title.setLayoutParams(params_nh);
		params_nh.gravity = Gravity.CENTER;
		title.setBackgroundResource(Drawables.bg_header_menu1x);		
		
		// The body size set earlier is replaced here with width / 20, which is 54 on a 1080-pixel
		// screen.
		text.setTextSize(width / 20);

		// Body text box: 675 * 1.15 = 776 wide, and (1080 / 1.6 * 1.15) / 2 = 388 high on a
		// 1080-pixel screen.
		params_nh = new LinearLayout.LayoutParams((int)((float)(width * 10 / 16)*1.15F), (int)(((double)width / 1.6*1.15F)/2));

		params_nh.gravity = Gravity.CENTER;
		text.setLayoutParams(params_nh);
		
		Button button = (Button) dialog.findViewById(Ids.error_close);
		button.setTypeface(provider.getHost().getTypeface());
		button.setGravity(Gravity.CENTER);
	    button.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View view)
	        {
	        	dialog.cancel();
	        }
	    });
	    // The button's size and margins come from the factory, so every dialog here shares one
	    // button geometry.
	    button.setLayoutParams(LayoutParamsFactory.createButtonLayoutParams(metrics));
	    ObbevelActivity activity = (ObbevelActivity)provider.getHost();
	    
	    // The fitted size is measured before the animation starts, then divided by 1.7, so the
	    // about-box button text comes out smaller than in showTextDialogWithScroll.
	    float size = activity.fitTextSize(button);
	    
	    activity.animateButton(button);
	    button.setTextSize(size /1.7f);

		// The dialog closes through the back key, a touch outside it, or the close button, and
		// each of these cancels it.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		showDialogCentered(dialog);
	}
	
	public static void showNoHintsDialog()
	{
		showMessageDialogWithScroll(ResourceIds.hint, ResourceIds.no_hints, ResourceIds.dialog_ok, false);
	}
	
	public static void showNoConnectionDialog()
	{
		showMessageDialogWithScroll(ResourceIds.no_connection_title,ResourceIds.no_connection_text, ResourceIds.dialog_ok, false);
	}
	
	/**
	 * Resolves textId through the host's resources and shows the result centered, with no ad
	 * panels.
	 */
	public static void showMessageDialog(int titleId, int textId, int buttonId)
	{
		String str = DataProvider.getInstance().getHost().getContext().getResources().getString(textId);
		showTextDialogWithScroll(titleId, str, buttonId, Gravity.CENTER, false);
	}
	
	/**
	 * Shows a literal string with caller-chosen gravity and no ad panels.
	 */
	public static void showTextDialog(int titleId, String str, int buttonId, int gravity)
	{
		showTextDialogWithScroll(titleId, str, buttonId, gravity, false);
	}
	
	/**
	 * Like showMessageDialog, except that the caller decides whether ad panels are stacked above
	 * the content.
	 */
	public static void showMessageDialogWithScroll(int titleId, int textId, int buttonId, boolean showAdViews)
	{
		String str = DataProvider.getInstance().getHost().getContext().getResources().getString(textId);
		showTextDialogWithScroll(titleId, str, buttonId, Gravity.CENTER, showAdViews);
	}
	
	/**
	 * Shared builder: it sets the title from titleId, the body from str with the given gravity,
	 * and the button label from buttonId. It then sizes everything from the screen width and shows
	 * the dialog through showDialogCentered.
	 */
	public static void showTextDialogWithScroll(int titleId, String str, int buttonId, int gravity, boolean showAdViews)
	{	
		DataProvider provider = DataProvider.getInstance();
		AppHost host = provider.getHost();
		Dialog dialog = new Dialog(host.getContext());
		DisplayMetrics metrics = new DisplayMetrics();

		((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int width = metrics.widthPixels;
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(Layouts.connecterror);
		
		AutoResizeTextViewNew title =  (AutoResizeTextViewNew)dialog.findViewById(Ids.error_title);
		title.setTextSize(200);
		title.setTypeface(provider.getHost().getTypeface());
		title.setText(titleId);
		title.setPadding(width / 15, width / 50, width / 15, width / 40);
		title.setGravity(Gravity.LEFT);
		
		AutoResizeTextViewNew text =  (AutoResizeTextViewNew)dialog.findViewById(Ids.error_text);
		text.setSingleLine(false);
		// The no_hints text is recognised by comparing string contents, not ids, and it gets a
		// smaller starting size than any other body.
		if (host.getContext().getResources().getString(ResourceIds.no_hints).equals(str))
			text.setTextSize(50);
		else
			text.setTextSize(200);
		text.setTypeface(provider.getHost().getTypeface());
		text.setGravity(gravity);
		text.setShadowLayer(0, 0, 0, 0);
		text.setText(str);
		// Side padding is added only to short texts, those under 145 characters, for example 43
		// pixels per side at width 1080; longer texts keep the layout's own padding.
		if (str.length() < 145)
			text.setPadding(width / 25, 0, width / 25, 0);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)((float)(width * 11 / 14)*1.15F), (width * 8 / 11));

		LinearLayout layout = (LinearLayout)dialog.findViewById(Ids.scroll_linear);
		
		if (host.getAdController().getAdViews() != null && host.getAdController().getAdViews().size() > 0 && showAdViews)
		{
			int factor =(int)((double)width * 8.8 / 36.0*1.15F);
			params.setMargins(0, host.getAdController().getAdViews().size() * factor, 0, 0);
			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					dialog.cancel();
				}
			});
			dialog.getWindow().setLayout((int)((float)(width * 11 / 14)*1.15F), ViewGroup.LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams x_params = new LinearLayout.LayoutParams((int)((float)(width * 11 / 14)*1.15F), factor);
			
			for (int i = 0; i < host.getAdController().getAdViews().size(); i++)
			{			
				if (((LinearLayout)host.getAdController().getAdViews().get(i)).getParent() != null)
					((ViewGroup)((LinearLayout)host.getAdController().getAdViews().get(i)).getParent()).removeView((LinearLayout)host.getAdController().getAdViews().get(i));
				
				layout.addView(host.getAdController().getAdViews().get(i), x_params);
			}
		}
		else
			dialog.getWindow().setLayout((int)((float)(width * 11 / 14)*1.15F), (int)((double)width * 8.8 / 9.0*1.15F));
		
		params.gravity = Gravity.CENTER;
		
		dialog.getWindow().findViewById(Ids.connect_error).setLayoutParams(params);
		
		LinearLayout.LayoutParams params_nh = new LinearLayout.LayoutParams((int)(((float)(width * 11 / 14))*1.07), (int)(((width / 8))*1.15F));		
		
		title.setLayoutParams(params_nh);
		params_nh.gravity = Gravity.CENTER;
		title.setBackgroundResource(Drawables.bg_header_menu1x);		
		
		// Final body size for every text, 54 on a 1080-pixel screen, set after the size chosen
		// above.
		text.setTextSize(width / 20);

		params_nh = new LinearLayout.LayoutParams((int)((float)(width * 10 / 16)*1.15F), (int)(((double)width / 1.6*1.15F)/2));

		params_nh.gravity = Gravity.CENTER;
		text.setLayoutParams(params_nh);
		
		Button button = (Button) dialog.findViewById(Ids.error_close);
		button.setText(buttonId);
		button.setTypeface(provider.getHost().getTypeface());
		button.setGravity(Gravity.CENTER);
	    button.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View view)
	        {
	        	dialog.cancel();
	        }
	    });
	    button.setLayoutParams(LayoutParamsFactory.createButtonLayoutParams(metrics));
	    ObbevelActivity activity = (ObbevelActivity)provider.getHost();
	    activity.animateButton(button);
	    // Unlike the about box, the button here uses the fitted size unscaled.
	    button.setTextSize(activity.fitTextSize(button));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		showDialogCentered(dialog);
	}
	
	public static void showDuelInfoDialog()
	{
		AppHost host = DataProvider.getInstance().getHost();
		// The duel text is a format string; the number 50 is inserted into it, and the body is
		// aligned to the start edge.
		showTextDialogWithScroll(
				ResourceIds.duel_dialog_info_title, 
				String.format(host.getContext().getResources().getString(ResourceIds.duel_dialog_text), 50), 
				ResourceIds.dialog_ok, 
				Gravity.START, 
				false);
	}
	
    /**
     * The dialog is made non-focusable before show, so showing it does not take focus while the
     * activity's system UI visibility flags are copied onto it on KitKat and later. Focusable is
     * restored afterwards, so keys and touches reach the dialog again.
     */
    @SuppressLint("NewApi")
	public static void showDialogCentered(Dialog dialog)
	{
		Activity activity = (Activity)DataProvider.getInstance().getHost().getContext();

		dialog.getWindow().setFlags(
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

	    dialog.show();
	    
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
			dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

	    dialog.getWindow().clearFlags(
	            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	    
    	WindowManager.LayoutParams winParams = dialog.getWindow().getAttributes();
    	// Dims the activity behind the dialog by half.
    	winParams.dimAmount = 0.5f;
		dialog.getWindow().setAttributes(winParams);

		// A fully transparent background, so only the layout's own drawables are visible around
		// the content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}
	
	/**
	 * The controller is paused only if it was running; only then are listeners attached that
	 * resume it. A cancel in Android is followed by a dismiss, so resume runs for both, and a
	 * controller that was not running is left untouched.
	 */
	public static void showCancelableDialog(Dialog dialog, AdController controller)
	{
		showDialogCentered(dialog);
		if (controller.isRunning())
		{
			controller.pause();
			dialog.setOnCancelListener(new ResumeOnCancelListener(controller));
			dialog.setOnDismissListener(new DismissListener(controller));
		}
	}
}
