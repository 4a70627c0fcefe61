/*
 * Shows a fixed list of roadside-help and insurer phone contacts and calls the one tapped after a
 * confirmation dialog. init() builds the weiXius list, hands that same list to WeiXiuAdapter and
 * asks for the call permission up front. The item listener looks the contact up by row position
 * and asks for confirmation. It then either places the call or opens it in the dialer, depending
 * on whether the permission is granted at that moment.
 */
package com.calmeto.smartCharge.fuwu;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.adapter.WeiXiuAdapter;
import com.calmeto.smartCharge.bean.WeiXiuItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 汽车维修
 */
public class QiCheWeiXiuMainActivity extends BaseActivity {
    private ImageButton ib_back;
    private ListView listView;
    /**
     * Also serves as the adapter's data, so a tapped row's position indexes straight into this
     * list.
     */
    private List<WeiXiuItem> weiXius = new ArrayList<WeiXiuItem>();

    @Override
    public void setContentView() {
        setContentView(R.layout.qicheweixiu_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        listView = (ListView) findViewById(R.id.listview);
        // Every entry carries the same first argument, so rows are told apart only by position,
        // never by that value.
        weiXius.add(new WeiXiuItem("1", "特斯拉", "400-910-0707"));
        weiXius.add(new WeiXiuItem("1", "比亚迪", "400-830-3666"));
        weiXius.add(new WeiXiuItem("1", "北汽新能源", "400-650-6766"));
        weiXius.add(new WeiXiuItem("1", "大众汽车", "021-50451100"));
        weiXius.add(new WeiXiuItem("1", "福特道路救援", "400-650-1668"));
        weiXius.add(new WeiXiuItem("1", "阳光车险", "95510"));
        weiXius.add(new WeiXiuItem("1", "平安车险", "95511"));
        weiXius.add(new WeiXiuItem("1", "太平洋车险", "95500"));
        weiXius.add(new WeiXiuItem("1", "人保车险", "95518"));
        weiXius.add(new WeiXiuItem("1", "大众保险", "95507"));
        weiXius.add(new WeiXiuItem("1", "大地保险", "95590"));
        WeiXiuAdapter adapter = new WeiXiuAdapter(context);
        listView.setAdapter(adapter);
        adapter.setData(weiXius);
        // Asked once as the screen opens. The outcome is not stored, and the dial handler reads
        // the permission afresh each time.
        initPermission();
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Declared final so the dialog's button listener, which runs later, can still read
                // it.
                final WeiXiuItem weiXiu = weiXius.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("拨号提醒!");
                builder.setMessage("是否拨打: " + weiXiu.getPhone());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL places the call directly without showing the dialer, which
                        // is why the confirmation dialog comes first. Without the call permission
                        // the number opens in the dialer instead.
                        boolean canCall = checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + weiXiu.getPhone()));
                        startActivity(intent);
                    }
                });
                // A null listener just dismisses the dialog, so cancelling makes no call.
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }

    /**
     * 初始化 Permission权限
     */
    public void initPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // subscribe() with no consumer starts the request and ignores whether it is granted or
        // denied.
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe();
    }
}
