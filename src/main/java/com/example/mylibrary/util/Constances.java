/*
 * Supplies a fixed, ordered list of image URL strings. The list is built fresh on every call, so a
 * caller may change its copy without affecting later calls.
 */
package com.example.mylibrary.util;

import java.util.ArrayList;
import java.util.List;

public class Constances {



	public static List<String> getAllUrl(){
		// A new ArrayList is created each call. Callers receive the URLs in the order of the add
		// calls below, so any code that picks by index depends on that order.
		List<String> urls= new ArrayList<String>();

		urls.add("http://www.zhlzw.com/sj/UploadFiles_9645/201210/20121029175143616.jpg");
		urls.add("http://img5.douban.com/view/photo/raw/public/p2115389739.jpg");
		urls.add("http://img3.imgtn.bdimg.com/it/u=886701409,1515381404&fm=21&gp=0.jpg");
		urls.add("http://image.club.china.com/twhb/25011632/2012/12/22/1356188139141_324.jpg");
		urls.add("http://imgstore.cdn.sogou.com/app/a/100540002/648035.jpg");
		urls.add("http://img3.douban.com/view/photo/raw/public/p642887867.jpg");
		urls.add("http://imgsrc.baidu.com/forum/pic/item/c3d2e1bb581e2b7062d09fae.jpg");
		urls.add("http://pic.0513.org/forum/201208/05/154612xcnxv7vp8cn3cjvv.jpg");
		urls.add("http://img1.gamedog.cn/2012/04/11/6-120411162R8.jpg");
		urls.add("http://img3.imgtn.bdimg.com/it/u=1052486040,1847911545&fm=21&gp=0.jpg");
		urls.add("http://www.chunxiaosuliao.cn/img/aHR0cDovL2ltZzguem9sLmNvbS5jbi9iYnMvdXBsb2FkLzIwNjIyLzIwNjIxODczLmpwZw==.jpg");
		urls.add("http://pic1cn.xingyun.cn/media/users/post/072/88/100200901912_728826.jpg");
		urls.add("http://att.0663.net/forum/201103/13/085231yw2vm2zbcqccb343.jpg");
		urls.add("http://att.0663.net/forum/201103/13/0850462u338w82bmmbljzu.jpg");
		urls.add("http://pic1cn.xingyun.cn/media/users/post/095/69/100200901912_956955.jpg");
		urls.add("http://www.bz55.com/uploads/allimg/120910/1-120910104347.jpg");
		urls.add("http://img4.duitang.com/uploads/item/201411/01/20141101213406_8W3rL.jpeg");
		urls.add("http://e.hiphotos.baidu.com/zhidao/pic/item/4bed2e738bd4b31ccbc3621a84d6277f9f2ff890.jpg");
		urls.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1207/17/c3/12370046_1342538831046.jpg");
		urls.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1207/17/c3/12370046_1342538831049.jpg");
		// Blank entries take a position like any other. The list holds 46 entries, four of them
		// empty at indexes 20, 24, 33 and 44, so later URLs keep their indexes.
		urls.add("");
		urls.add("http://files.vivo.com.cn/bbs_upfiles/data/attachment/forum/201407/02/205824cl192t5att42t4l8.jpg");
		urls.add("http://f.hiphotos.baidu.com/zhidao/pic/item/08f790529822720e8176675179cb0a46f31fabe5.jpg");
		urls.add("http://f7.topit.me/7/44/f8/11302406723e4f8447o.jpg");
		urls.add("");
		urls.add("http://img3.douban.com/view/photo/raw/public/p1050907025.jpg");
		urls.add("http://imgsrc.baidu.com/forum/pic/item/c4e5df00baa1cd11689625dab912c8fcc2ce2de4.jpg");
		urls.add("http://img5.douban.com/view/photo/raw/public/p1784351559.jpg");
		urls.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1207/17/c3/12370046_1342538831050.jpg");
		urls.add("http://i2.3conline.com/images/piclib/201312/30/batch/1/208704/1388391191932q1euq9p471.jpg");
		urls.add("http://pic.0513.org/forum/201208/05/154142yuxd1beu61dby7db.jpg");
		urls.add("http://piccn.xingyun.cn/media/users/post/072/88/100200901912_728831.jpg");
		urls.add("http://att.0663.net/forum/201103/13/085226405coxgzif6o878c.jpg");
		urls.add("");
		urls.add("http://img.pconline.com.cn/images/upload/upc/tx/itbbs/1003/21/c0/3263771_1269139839758_1024x1024it.jpg");
		urls.add("http://img0.ph.126.net/fWE6wnskAZVZomz3K5rgdg==/6599318267936787678.jpg");
		urls.add("http://att.0663.net/forum/201103/13/085210ht1tztssscxmldzv.jpg");
		urls.add("http://e.hiphotos.baidu.com/album/pic/item/18d8bc3eb13533fad615ff55aad3fd1f41345b2d.jpg?psign=d615ff55aad3fd1f4134970a304e251f94cad1c8a7867f15");
		urls.add("http://img4.cache.netease.com/photo/0026/2013-09-17/990633E043AJ0026.jpg");
		urls.add("http://img5.imgtn.bdimg.com/it/u=955499707,470947090&fm=21&gp=0.jpg");
		urls.add("http://img4.kfcdn.com/isy/upload/booklet/20130719/69o74omkhkquiu4s_watermark.jpg");
		urls.add("http://img3.cache.netease.com/photo/0026/2014-04-01/9ONERUN443AJ0026.jpg");
		urls.add("http://tupian.enterdesk.com/uploadfile/2013/1014/20131014055028302.jpg");
		urls.add("http://l.yimg.com/os/289/2012/11/29/IMG-6581-jpg_062752.jpg");
		urls.add("");
		urls.add("http://tupian.enterdesk.com/uploadfile/2013/1030/20131030041736286.jpg");

		// Nothing here keeps a reference to the returned list, so the caller owns it.
		return urls;
		
		
	}
}
