/*
 * Lists the image buckets from AlbumRepository and opens ImageActivity for the tapped bucket,
 * passing on the maximum number of photos that may be picked. The buckets are loaded once in
 * onCreate, after the repository singleton is initialised. ImageActivity is started with request
 * code 160. When it answers with result code 1 and an intent, that intent goes straight back to
 * this activity's caller and the album closes, so the caller gets the picked paths in one step.
 */
package com.dalberen.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ImageBucketAdapter;
import com.dalberen.framework.bean.ImageBucketBean;

import java.util.List;

public class AlbumActivity extends BaseFragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ListView albumListView;
    private List<ImageBucketBean> bucketList;
    private ImageBucketAdapter albumAdapter;
    private com.dalberen.framework.request.AlbumRepository albumRepository;
    private int maxSelectCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_album_select);
        if(getIntent() != null) {
            // The "data" extra is the selection limit; it defaults to 1 when absent and is passed
            // on unchanged to ImageActivity.
            maxSelectCount = getIntent().getIntExtra("data",1);
        }
        initTitleBar();
        initAlbumData();
        initListView();
    }

    private void initTitleBar() {
        getTitleBar().setTitleText(R.string.select_photo_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    private void initAlbumData() {
        albumRepository = com.dalberen.framework.request.AlbumRepository.getInstance();
        albumRepository.init(getApplicationContext());

        bucketList = albumRepository.getImageBuckets(true);
    }

    private void initListView() {
        albumListView = (ListView) findViewById(R.id.album_listview);
        albumAdapter = new ImageBucketAdapter(this,bucketList);
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 160:
                if(resultCode == 1 && intent != null) {
                    setResult(1,intent);
                    AlbumActivity.this.finish();
                }
                break;

            default:
                break;
        }

        // The superclass still receives every result, including the one just forwarded.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menubar_left_textview: //return
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Skips a null list, an out-of-range position and empty entries before the bucket goes
        // into the intent.
        if(bucketList == null || position >= bucketList.size() || bucketList.get(position) == null) {
            return;
        }
        Intent intent = new Intent(AlbumActivity.this, ImageActivity.class);
        // The whole bucket is sent as a Serializable extra; ImageActivity reads its image list and
        // name from it.
        intent.putExtra("image_list",bucketList.get(position));
        intent.putExtra("data",maxSelectCount);
        startActivityForResult(intent,160);
    }

}
