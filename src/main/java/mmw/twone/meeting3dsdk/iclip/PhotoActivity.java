/*
 * Reads crop settings and a target file name from the launching Intent, then takes an
 * image-selection result and passes the first selected path to ClipImageActivity. That call
 * carries the aspect ratio, file name, event id and an output directory under the app's external
 * data folder. onCreate must run first, because it fills the fields that onActivityResult reads. A
 * cancelled result, missing data or any other request code finishes the activity.
 */
package mmw.twone.meeting3dsdk.iclip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import imageselector.utils.ImageSelectorUtils;

import java.util.ArrayList;
import java.util.List;

import mmw.twone.meeting3dsdk.Activity.ActivityPlayer;
import mmw.twone.meeting3dsdk.R;

public class PhotoActivity extends Activity
{
	/**
	 * Set to the newest instance in onCreate and not cleared here.
	 */
	public static PhotoActivity instance = null;
	private ImageView mImageView;
	private String sFileName,sFilePath,sResultPath,sPackagePath;
	private String sFullName = null;
	private  String sPathRoot = "/media/";
	private int iWidth, iHeight,iEventId;
	private static final int REQUEST_FOR_PICTURE = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_3d);
		instance = this;
		
		iWidth = getIntent().getExtras().getInt("iWidth");
		iHeight = getIntent().getExtras().getInt("iHeight");
		iEventId =getIntent().getExtras().getInt("iEventId");
		sFullName = getIntent().getStringExtra("sFileName");
		// Splits at the last slash, so "img/a.png" gives name "a.png" and path "img". A name with
		// no slash makes substring(0, -1) throw.
		int iFind = sFullName.lastIndexOf("/");
		sFileName = sFullName.substring(iFind + 1);
		sFilePath = sFullName.substring(0, iFind);
		
		sPackagePath = ActivityPlayer.s_currentActivity.getPackageName();
    	// For package "p" and path "img" this yields "/mnt/sdcard/android/data/p/media/img".
    	sResultPath = "/mnt/sdcard/android/data/" + sPackagePath + sPathRoot+ sFilePath;
		
	ImageSelectorUtils.a(this,1,true,0);
		
		
	}
	
	private void startGallery()
	{
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    	List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++)
		{
			PackageInfo p = packages.get(i);
			// If this package is installed, the intent is pinned to it. Otherwise the system
			// chooses which app handles the pick.
			if (p.packageName.equalsIgnoreCase("com.android.gallery3d"))
			{
				intent.setPackage("com.android.gallery3d");
			}
		}
		startActivityForResult(intent, REQUEST_FOR_PICTURE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case REQUEST_FOR_PICTURE:
				if (resultCode == RESULT_OK && null != data)
				{
					data.getData();
					ArrayList<String> resultlist = (ArrayList<String>) data.getStringArrayListExtra("select_result");
					// Only the first selected path is cropped, and an empty list makes get(0)
					// throw.
					ClipImageActivity.prepare().aspectX(iWidth).aspectY(iHeight).FileName(sFileName).inputPath(resultlist.get(0).toString())
											   .outputPath(sResultPath).eventID(iEventId).FormCamera(false).startForResult(this);
				}
				else
					finish();
				break;
			default:
				finish();
				break;
		}
	}
	
	
	
}
