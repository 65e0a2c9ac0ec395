/*
 * Sets up process-wide state when the application starts. onCreate records the singleton, creates
 * the exit manager, starts debug tools unless logging is at RELEASE level, initializes the Baidu
 * map SDK and the image loader, and finally creates the AppSettings session. The getters expose
 * the singleton, exit manager and session to the rest of the app.
 */
package com.prirolix.beton;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.prirolix.beton.config.AppSettings;
import com.prirolix.beton.config.ExitManager;
import com.prirolix.beton.util.DebugInitializer;
import com.prirolix.beton.util.LogLevel;
import com.prirolix.beton.util.Logger;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {

	private ExitManager exitManager;
	/**
	 * Set at the start of onCreate; getInstance returns null before that.
	 */
	private static MyApplication instance;
	private AppSettings session;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		exitManager = new ExitManager();
		
		initDebugTools();
		
		initMap();
		
		initImageLoader();
		
		// Created last, so getSession returns null if it is called from one of the earlier init
		// steps.
		session = new AppSettings();
		
	}

	private void initDebugTools() {
		// Debug tools are created only when the log level is anything other than RELEASE.
		if(Logger.level != LogLevel.RELEASE){
			new DebugInitializer();
		}
	}
	
	/**
	 * 初始化图像加载器
	 */
	private void initImageLoader() {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this); method.
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// The Baidu map SDK needs this application-context initialization before any map view is
		// created.
		SDKInitializer.initialize(this);
	}

	public static MyApplication getInstance(){
		return instance;
	}
	
	public ExitManager getExitManager(){
		return exitManager;
	}

	public AppSettings getSession() {
		return session;
	}
}
