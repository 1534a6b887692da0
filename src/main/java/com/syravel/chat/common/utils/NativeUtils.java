/*
 * Builds a request signature from a parameter map. signParams sorts the entries by key, joins the
 * non-empty, non-file values into a "key=value&" string, passes it with a timestamp suffix to the
 * native getSign, and upper-cases the result. The native library is loaded when the class is first
 * used, before either native method can run.
 */
package com.syravel.chat.common.utils;

import android.text.TextUtils;

import app.common.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NativeUtils
{
	static
	{
		System.loadLibrary("fizz_crypto");
	}

	public native static String getSign(String params,String tsSuffix);
	public native  static  String getSignTemp(String params);

	public static String signParams(Map<String, Object> mapParam, String ts)
	{
		try
		{
			List<Map.Entry<String, Object>> lst = new ArrayList<>(mapParam.entrySet());
			// Keys compare with String.compareTo, so "Z" sorts before "a". A null key throws here,
			// and the method then returns null.
			Collections.sort(lst, new Comparator<Map.Entry<String, Object>>()
			{
				@Override
				public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2)
				{
					return (o1.getKey()).compareTo(o2.getKey());
				}
			});
			StringBuilder sbParam = new StringBuilder();
			for (Map.Entry<String, Object> entry : lst)
			{
				if (!TextUtils.isEmpty((CharSequence) entry.getKey()))
				{
					String key = (String) entry.getKey();
					// files and null values are not part of the signature
					if(!(entry.getValue() instanceof File )) {
						if (null != entry.getValue()) {
							String value = entry.getValue().toString();
							if (!TextUtils.isEmpty(value)) {
								// Every pair keeps its trailing "&". For example, {b=2, a=1,
								// c=null, d=""} gives "a=1&b=2&", and the timestamp goes in
								// separately as "&ts=" + ts.
								sbParam.append(key).append("=").append(value).append("&");
							}
						}
					}
				}
			}
			String params = sbParam.toString();
			AppLogger.error("getSign sb:" + params);
			// A null from getSign fails on toUpperCase and, like any exception above, makes the
			// method return null.
			String signStr =  NativeUtils.getSign(params, "&ts=" + ts).toUpperCase();
			AppLogger.error("getSign:" + signStr);
			return signStr;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
