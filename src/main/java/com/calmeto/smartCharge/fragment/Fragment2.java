/*
 * A LinearLayout menu of nine tiles, each opening a different activity. The constructors inflate
 * fragment2 into this layout, look up the tiles and register this object as the one click listener
 * for all of them. onClick maps the clicked tile's id to an activity class and starts it from the
 * view's context.
 */
package com.calmeto.smartCharge.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.fuwu.ChongDianZhuangTaiMainActivity;
import com.calmeto.smartCharge.fuwu.DianZhuangBaoJianMainActivity;
import com.calmeto.smartCharge.fuwu.DianZhuangBaoXiuMianActivity;
import com.calmeto.smartCharge.fuwu.KaiQuFaPiaoMainActivity;
import com.calmeto.smartCharge.fuwu.QiCheWeiXiuMainActivity;
import com.calmeto.smartCharge.fuwu.WeiGuiJuBaoMainActivity;
import com.calmeto.smartCharge.fuwu.WeiZhangChaXunMainActivity;
import com.calmeto.smartCharge.fuwu.WoDeShouChangMianActivity;
import com.calmeto.smartCharge.fuwu.WoDeYuYueMainActivity;

/**
 * Implements OnClickListener so one handler serves all nine tiles.
 */
public class Fragment2 extends LinearLayout implements View.OnClickListener{
  private RelativeLayout rl_layout1;
  private RelativeLayout rl_layout2;
  private RelativeLayout rl_layout3;
  private RelativeLayout rl_layout4;
  private RelativeLayout rl_layout5;
  private RelativeLayout rl_layout6;
  private RelativeLayout rl_layout7;
  private RelativeLayout rl_layout8;
  private RelativeLayout rl_layout9;

  /**
   * Both constructors run the same three steps in this order: the lookups need the inflated
   * layout, and the listeners need the lookups.
   */
  public Fragment2(Context context ) {
    super(context);
    setContentView();
    initView();
    setListeners();
  }

  public Fragment2(Context context, AttributeSet attrs) {
    super(context, attrs);
    setContentView();
    initView();
    setListeners();
  }

  void setContentView(){
    // Inflates with this as the parent, so the tiles become children of this layout and
    // findViewById can reach them.
    inflate(getContext(),R.layout.fragment2,this);
  }

  void initView(){
    rl_layout1 = (RelativeLayout) findViewById( R.id.rl_layout1 );
    rl_layout2 = (RelativeLayout) findViewById( R.id.rl_layout2 );
    rl_layout3 = (RelativeLayout) findViewById( R.id.rl_layout3 );
    rl_layout4 = (RelativeLayout) findViewById( R.id.rl_layout4 );
    rl_layout5 = (RelativeLayout) findViewById( R.id.rl_layout5 );
    rl_layout6 = (RelativeLayout) findViewById( R.id.rl_layout6 );
    rl_layout7 = (RelativeLayout) findViewById( R.id.rl_layout7 );
    rl_layout8 = (RelativeLayout) findViewById( R.id.rl_layout8 );
    rl_layout9 = (RelativeLayout) findViewById( R.id.rl_layout9 );
  }

  void setListeners(){
    // Every tile shares this object as its listener, and onClick tells them apart by view id.
    rl_layout1.setOnClickListener( this );
    rl_layout2.setOnClickListener( this );
    rl_layout3.setOnClickListener( this );
    rl_layout4.setOnClickListener( this );
    rl_layout5.setOnClickListener( this );
    rl_layout6.setOnClickListener( this );
    rl_layout7.setOnClickListener( this );
    rl_layout8.setOnClickListener( this );
    rl_layout9.setOnClickListener( this );
  }

  @Override
  public void onClick( View view ) {
    Intent intent = null;
    // Only the nine tiles registered in setListeners call onClick, and each of their ids matches
    // one case here.
    switch( view.getId() ){
      case R.id.rl_layout1:     //充电状态查询
        intent = new Intent( getContext(), ChongDianZhuangTaiMainActivity.class );
        break;
      case R.id.rl_layout2:   //我的收藏
        intent = new Intent( getContext(), WoDeShouChangMianActivity.class );
        break;
      case R.id.rl_layout3:   //预约
        intent = new Intent( getContext(), WoDeYuYueMainActivity.class );
        break;
      case R.id.rl_layout4:   //开具发票
        intent = new Intent( getContext(), KaiQuFaPiaoMainActivity.class );
        break;
      case R.id.rl_layout5:   //电桩报检
        intent = new Intent( getContext(), DianZhuangBaoJianMainActivity.class );
        break;
      case R.id.rl_layout6:   //电桩报修
        intent = new Intent( getContext(), DianZhuangBaoXiuMianActivity.class );
        break;
      case R.id.rl_layout7:   //违章查询
        intent = new Intent( getContext(), WeiZhangChaXunMainActivity.class );
        break;
      case R.id.rl_layout8:   //汽车维修
        intent = new Intent( getContext(), QiCheWeiXiuMainActivity.class );
        break;
      case R.id.rl_layout9:   //违规举报
        intent = new Intent( getContext(), WeiGuiJuBaoMainActivity.class );
        break;
    }
    // Starts the chosen activity from this view's context.
    getContext().startActivity( intent );
  }
}
