/*
 * A bound Android service keeps a Baidu LocationClient running from onCreate to onDestroy and
 * forwards each location fix to a single listener. A client binds, gets the service through
 * BDLocationBinder.getService and then sets its listener. Fixes that arrive while no listener is
 * set are dropped.
 */
package com.calmeto.smartCharge.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calmeto.smartCharge.util.Utils;

public class BDLocationService extends Service implements BDLocationListener
{

	private BDLocationBinder binder = new BDLocationBinder();

	private LocationClient mLocationClient = null;

	private BDLocationListener mBLocationListener = null;

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Errors are only logged. If the constructor throws, mLocationClient stays null, and
		// onDestroy's calls then fail inside its own catch.
		try
		{
			mLocationClient = new LocationClient(this);
			LocationClientOption par = Utils.getLocationClientOption();

			mLocationClient.setLocOption(par);
			// The service itself is registered, not the outer listener, so that listener can be
			// replaced or cleared without touching the client.
			mLocationClient.registerLocationListener(BDLocationService.this);
			mLocationClient.start();
			// Asks for a fix right away instead of waiting for the first scheduled update.
			mLocationClient.requestLocation();

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Holds one listener only: a new call replaces the previous one, and null stops forwarding.
	 */
	public void setMtnosBDLocationListener(BDLocationListener listener)
	{
		mBLocationListener = listener;
	}

	@Override
	public void onDestroy()
	{
		try
		{
			mLocationClient.unRegisterLocationListener(BDLocationService.this);
			mLocationClient.stop();
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			mLocationClient = null;
		}
		super.onDestroy();
	}

	public class BDLocationBinder extends Binder
	{
		public BDLocationService getService()
		{
			return BDLocationService.this;
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		if (null != mBLocationListener)
		{
			mBLocationListener.onReceiveLocation(location);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// After the system kills the service it recreates it, and the incoming intent is ignored.
		return START_STICKY;
	}

}
