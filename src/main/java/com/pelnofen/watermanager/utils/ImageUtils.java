/*
 * Loads an image from a URL into an ImageView or as a View background, trying in order a
 * soft-reference memory cache, a file under SDCard.SDCARD named after the URL's last path segment,
 * and a download run on ThreadPoolManager's pool. The download thread stores the bitmap in
 * imageCache, saves it through PicUtil, and posts it to a Handler created on the calling thread,
 * which applies it. Each target view is tagged with its URL before loading, and a result is
 * applied only while the tag still matches, so a recycled list row never gets an image meant for
 * an earlier URL. downloadImageBitmap is a separate blocking fetch that caches nothing.
 */
package com.pelnofen.watermanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

/** 
 * 抓取图片（有缓存，读取本地缓存,读取内存） 
 */  
  
public class ImageUtils {  
  
	/**
	 * Keys are image URLs. The GC may clear a soft reference, and a lookup then returns null. The
	 * 20 is only the initial capacity: entries are never evicted.
	 */
	public static LinkedHashMap<String, SoftReference<Bitmap>> imageCache = new LinkedHashMap<String, SoftReference<Bitmap>>(20);
	public static final String IMGURL="";
	
    /** 
     * 抓去图片信息，设置到imgview上，并把图片缓存起来 
     * @param context 
     *      应用程序上下文 
     * @param imgview 
     *      imageview 
     * @param imgUrl 
     *      图片的URL 
     */  
	public static void setBitmap(Context context, final ImageView imgview, String  imgUrl) {
		if (imgUrl+"" == null) {
			return;
		}
		// A null argument becomes "null" through the string concatenation, so this check and the
		// next one stop on a null or empty URL without touching the view.
		if ((imgUrl+"").equals("")) {
			return;
		}
		if ((imgUrl+"").equals("null")) {
			return;
		}

		/**
		 * 设置tag,为判断做准备 <br/>
		 * ListView在滑动的时候，存在对多个ImageView设置图片异步加载的问题<br/>
		 * 因为View复用机制，异步加载完成时ImageView可能已被复用，<br/>
		 * 所以为了保证异步加载前后的imageview是同一个，设置一个tag。<br/>
		 * 1.从内存或本地文件获取数据是同步，所以没必要进行tag判断，当然加了也是可以的。<br/>
		 * 2.从网络获取是异步的，一般会比较耗时，获取完强制有必要进行tag判断。
		 */
		try{
		// The tag is set before any lookup so that a later asynchronous result can be checked
		// against it.
		imgview.setTag(imgUrl+"");

		ImageUtils imgCacheUtil = new ImageUtils();

		// 图片缓存的位置
		Bitmap bitmap = findBitmapAtCache(imgUrl+"");
		// 从内存中获取

		if (bitmap != null) {
			setBitmapToImgView(imgview, bitmap, imgUrl+"");
			return;
		}
		// 从本地文件中获取
		int position = (imgUrl+"").lastIndexOf("/");
		String fileName = (imgUrl+"").substring(position + 1, (imgUrl+"").length());
		bitmap = PicUtil.convertToBitmap(SDCard.SDCARD + fileName);
		// 看看图片是否有效
		if (bitmap != null && bitmap.getWidth() > 0) {
			// A file that decodes with a positive width is shown and also put in memory, so the
			// next call skips the disk read.
			setBitmapToImgView(imgview, bitmap, imgUrl+"");
			imgCacheUtil.putBitmapToCache(imgUrl+"", bitmap);
			return;
		}
		// 本地文件中没有，就从网络获取
		imgCacheUtil.setBitmapFromNet(context,imgview, imgUrl+"");
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Same memory, file and network order as setBitmap, but the bitmap becomes the view's
	 * background, through setBitmapToView and setBitmapFromNet2.
	 */
	public static void setbackground(Context context, final View view,
			String  imgUrl) {
		if (imgUrl+"" == null) {
			return;
		}
		if ((imgUrl+"").equals("")) {
			return;
		}
		if ((imgUrl+"").equals("null")) {
			return;
		}
		try{
		view.setTag(imgUrl+"");
		ImageUtils imgCacheUtil = new ImageUtils();
		// 图片缓存的位置
		Bitmap bitmap = findBitmapAtCache(imgUrl+"");
		// 从内存中获取
		if (bitmap != null) {
			setBitmapToView(view, bitmap, imgUrl+"");
			return;
		}
		// 从本地文件中获取
		int position = (imgUrl+"").lastIndexOf("/");
		String fileName = (imgUrl+"").substring(position + 1, (imgUrl+"").length());
		bitmap = PicUtil.convertToBitmap(SDCard.SDCARD + fileName);
		// 看看图片是否有效
		if (bitmap != null && bitmap.getWidth() > 0) {
			setBitmapToView(view, bitmap, imgUrl+"");
			imgCacheUtil.putBitmapToCache(imgUrl+"", bitmap);
			return;
		}
		// 本地文件中没有，就从网络获取
		imgCacheUtil.setBitmapFromNet2(context,view, imgUrl+"");
		}catch(Exception e){
			
		}
	}
	
/**
 * Goes straight to the network, skipping the URL checks and both caches. imgview must already
 * carry imgUrl as its tag, or the tag check throws or ignores the result.
 */
public static void setBitmap2(Context context, final ImageView imgview, String  imgUrl){
		ImageUtils imgCacheUtil = new ImageUtils();
		imgCacheUtil.setBitmapFromNet(context, imgview, imgUrl);
	}
  
    /**
	 * 从网络获取图片的Bitmap
	 * 
	 * @param imgview 需要现实图片的的imageview
	 * @param imgUrl 图片的url地址
	 */
	public void setBitmapFromNet(Context context,final ImageView imgview, final String imgUrl) {

		// 使用消息机制处理请求完毕后的事件
		final Handler handler = new Handler() {
			// This Handler binds to the Looper of the thread calling setBitmapFromNet, so the view
			// update runs there and not on the pool thread. The caller must therefore be on a
			// Looper thread, such as the main thread.
			public void handleMessage(Message msg) {
				if (msg.obj != null) {
					Bitmap bitmap = (Bitmap) msg.obj;
					setBitmapToImgView(imgview, bitmap, imgUrl);
				}
			}
		};

		// 开启线程去网络获取图片
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					URL url = new URL(imgUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					// A connect or read timeout of 3 s throws an IOException, which the empty
					// catch swallows: the view stays unchanged and nothing is cached or saved.
					conn.setConnectTimeout(3000);
					conn.setReadTimeout(3000);
					conn.connect();

					// 获取图片并设置到imageview中
					InputStream is = conn.getInputStream();
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 1;
					// inSampleSize 1 decodes at full size. For undecodable data decodeStream
					// returns null, which is still cached and passed to savaBitmapToSd, while the
					// Handler skips a null obj.
					Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);

					conn.disconnect();
					is.close();

					// 把图片放到缓存中去
					putBitmapToCache(imgUrl, bitmap);

					// 将图片持久化到本地
					int position = imgUrl.lastIndexOf("/");
					String fileName = imgUrl.substring(position + 1,
							imgUrl.length());
					PicUtil.savaBitmapToSd(bitmap, fileName);

					// 发送消息，从消息中获取图片并显示
					Message msg = handler.obtainMessage();
					msg.obj = bitmap;
					handler.sendMessage(msg);

				} catch (IOException e) {
				}
			}
		};
		//放入线程池中执行
		ThreadPoolManager.getInstance().addTask(runnable);
	}

	/**
	 * 从网络获取图片的Bitmap
	 * 
	 * @param view 需要设置背景的view
	 * @param imgUrl 图片的url地址
	 */
	public void setBitmapFromNet2(Context context,final View view, final String imgUrl) {

		// 使用消息机制处理请求完毕后的事件
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.obj != null) {
					Bitmap bitmap = (Bitmap) msg.obj;
					setBitmapToView(view, bitmap, imgUrl);
				}
			}
		};

		// 开启线程去网络获取图片
		Runnable runnable = new Runnable() {
			// Same download, cache and save steps as setBitmapFromNet; only the Handler's final
			// step differs.
			public void run() {
				try {
					URL url = new URL(imgUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					conn.setConnectTimeout(3000);
					conn.setReadTimeout(3000);
					conn.connect();

					// 获取图片
					InputStream is = conn.getInputStream();
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 1;
					Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);

					conn.disconnect();
					is.close();

					// 把图片放到缓存中去
					putBitmapToCache(imgUrl, bitmap);

					// 将图片持久化到本地
					int position = imgUrl.lastIndexOf("/");
					String fileName = imgUrl.substring(position + 1,
							imgUrl.length());
					PicUtil.savaBitmapToSd(bitmap, fileName);

					// 发送消息，从消息中获取图片并显示
					Message msg = handler.obtainMessage();
					msg.obj = bitmap;
					handler.sendMessage(msg);

				} catch (IOException e) {
				}
			}
		};
		//放入线程池中执行
		ThreadPoolManager.getInstance().addTask(runnable);
	}
	
	
	/**
     * 设置图片到imageview上
     */
	public static void setBitmapToImgView(ImageView imgview, Bitmap bitmap,
			String imgUrl) {
		// 判断当前的ImageView中的tag是否为刚刚获取图片的地址，如果是则显示，否则不显示。因为ListView的缓存机制，防止图片显示错乱
		if (((String) imgview.getTag()).equals(imgUrl)) {
			// The tag must be a String set earlier, because a null tag makes equals throw. A row
			// retagged with URL B ignores a late result for URL A.
			imgview.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * Same tag check as setBitmapToImgView, applied to the background: a view that now shows
	 * another URL keeps its background.
	 */
	public static void setBitmapToView(View view, Bitmap bitmap,
			String imgUrl) {

		if (((String) view.getTag()).equals(imgUrl)) {
			view.setBackground(new BitmapDrawable(bitmap));
		}
	}
	
	/**
     * 从缓存中查找bitmap
     */
	public static Bitmap findBitmapAtCache(String imgUrl) {
		// Locked on the same map as putBitmapToCache, since pool threads write it while UI code
		// reads it.
		synchronized (imageCache) {
			if (imageCache.containsKey(imgUrl)) {
				SoftReference<Bitmap> softReference = imageCache.get(imgUrl);
				// An entry whose reference was cleared stays in the map; null is returned and the
				// caller reloads from disk or the network.
				Bitmap bitmap = softReference.get();
				if (bitmap != null) {
					return bitmap;
				}
			}
		}
		return null;
	}
	
	/**
	 * Overwrites any entry for the same URL; imageCache is locked on, as the pool threads write
	 * it too.
	 */
	private void putBitmapToCache(String imgUrl, Bitmap bitmap) {
		SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(bitmap);
		synchronized (imageCache) {
			imageCache.put(imgUrl, softReference);
		}
		System.gc();
	}
	  /**
     * 从网络URL获取图片
     * @param urlString
     * @return
     */
    public static Bitmap downloadImageBitmap(String urlString){
		
          // Blocks the calling thread, with a 60 s connect timeout and no read timeout. It returns
          // null for a malformed URL, a failed connection or undecodable data. On Android's main
          // thread the connection throws NetworkOnMainThreadException, which is caught here, so
          // the result is null.
          URL url = null;
  		try {
  			url = new URL(urlString);
  		} catch (MalformedURLException e2) {
  			e2.printStackTrace();
  		}
  		if (url == null) {
  			return null;
  		}
          Bitmap bm=null;
  		try {
  			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
  			conn.setConnectTimeout(60000);
  	  		conn.setDoInput(true);
  	  		conn.connect();
  	  		InputStream is = conn.getInputStream();
      		bm = BitmapFactory.decodeStream(is);
      		is.close();
  		} catch (IOException e1) {
  			e1.printStackTrace();
  		}
  		return bm;
	}


	

}
