/*
 * Maps a sport position to the page fragment shown for it.
 */
package com.yc.pedometer.sports.util;

import com.yc.pedometer.sports.fragment.BaseFragment;
import com.yc.pedometer.sports.fragment.PageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建碎片的工厂
 */
public class FragmentFactory {
	/**
	 * Most of these positions equal the sport codes in Config, e.g. QuGunQiu 15 and Hockey 15,
	 * Paobuji 20 and IndoorRun 20; YuJia is 19 here but Yoga is 18 there.
	 */
	public static final int PaoBu = 0;// 跑步
	public static final int QiXing = 1;// 骑行
	public static final int TiaoSheng = 2;// 跳绳
	public static final int Youyong = 3;// 游泳
	public static final int YumaoQiu = 4;// 羽毛球
	public static final int PingPang = 5;// 乒乓球
	public static final int WangQiu = 6;// 网球
	public static final int DengShan = 7;// 登山
	public static final int JianBu = 8;// 健步
	public static final int LanQiu = 9;// 篮球
	public static final int ZuQiu = 10;//足球
	public static final int BangQiu = 11;//棒球
	public static final int PaiQiu = 12;//排球
	public static final int BanQiu = 13;//板球
	public static final int GanlanQiu = 14;//橄榄球
	public static final int QuGunQiu = 15;//曲棍球
	public static final int TiaoWu = 16;//跳舞
	public static final int DongGanDanChe = 17;//动感单车
	public static final int YuJia = 19;//瑜伽
	public static final int YangWoQiZuo = 19;//仰卧起坐
	public static final int Paobuji = 20;//跑步机
	public static final int TiCao = 21;//体操
	public static final int HuaChuan = 22;//划船
	public static final int KaiHeTiao = 23;//开合跳


	private static Map<Integer, BaseFragment> mFragmentMap = new HashMap<Integer, BaseFragment>();
	/**
	 * Returns a fresh fragment for positions 0, 1, 2, 3 and 8, passing the position on unchanged,
	 * and returns null for any other position, so callers must handle null.
	 */
	public static BaseFragment creatFragment(int pos) {
			switch (pos) {
			case PaoBu:
				return  PageFragment.newInstance(0);
			case QiXing:
				return PageFragment.newInstance(1);
			case TiaoSheng:
				return PageFragment.newInstance(2);
			case Youyong:
				return PageFragment.newInstance(3);
			case JianBu:
				return PageFragment.newInstance(8);
			default:
				return null;
			}
	}
}
