/*
 * Maps the stored language preference to a Locale and applies it as the process default and as the
 * application resources' configuration. getLanguageLocale reads PreferenceStore's language type,
 * and setConfiguration pushes the result into Locale.setDefault and Resources.updateConfiguration.
 * getInstance is a lazily created, double-checked singleton whose object holds no state.
 */
package com.norrotro.honji.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import appcompat.PreferenceStore;

import java.util.Locale;

public final class LanguageUtil
{
	public static LanguageUtil instance;
	public static Locale defaultLocale = Locale.ENGLISH;

	public static LanguageUtil getInstance()
	{
		if (instance == null)
		{
			synchronized (LanguageUtil.class)
			{
				if (instance == null)
				{
					instance = new LanguageUtil();
				}
			}
		}
		return instance;
	}

	public static Locale getLanguageLocale()
	{
		// Type 0 gives defaultLocale, which is English unless reassigned; 1 gives English; 2 gives
		// Chinese with region HK. Any other value keeps simplified Chinese.
		Locale locale = Locale.SIMPLIFIED_CHINESE;  //获取当前的语言设置
		int languageType = PreferenceStore.getInstance().getLanguageType();
		if (languageType == 0)
		{
			locale =  defaultLocale;
		} else if (languageType == 1)
		{
			locale =  Locale.ENGLISH;
		} else if (languageType == 2)
		{
			locale =  new Locale(Locale.TRADITIONAL_CHINESE.getLanguage(), "HK" );
		}
		String	language = locale.getLanguage() + "_" + locale.getCountry();
		Log.e( "MultiLanguageUtil", "getLanguageLocale  " + language);

		return locale;
	}

	public static void setConfiguration(Context context)
	{
		// A null context is only logged, and the locale is left as it was.
		if (context == null)
		{
			Log.e( "MultiLanguageUtil" ,"No context, MultiLanguageUtil will not work!");
			return;
		}
		Context applicationContext = context.getApplicationContext();
		Log.e("MultiLanguageUtil" , "setConfiguration " + context);

		Locale locale = getLanguageLocale();
		Locale.setDefault(locale);
		Configuration config = applicationContext.getResources().getConfiguration();
		config.setLocale(locale);
		context.createConfigurationContext(config);
		Resources resources = applicationContext.getResources();
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
