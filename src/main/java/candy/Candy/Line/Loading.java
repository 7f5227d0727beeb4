/*
 * Loading screen layer that draws a background, a title and a progress bar. When the enter
 * transition ends, it starts a background thread that preloads sounds, saved data and textures. A
 * timer calls UpProgress every 0.01 s to step the bar and move an animated sprite along it, while
 * the loader's finish callback sets isLoaded. Only when the bar has reached 100 and isLoaded is
 * true does it stop the timer and ask the activity to open the main game screen. Because of this,
 * the bar takes at least about one second even if loading is faster.
 */
package candy.Candy.Line;

import android.content.Context;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * 加载界面 *
 */
public class Loading extends PubLayer implements INodeVirtualMethods {
	Sprite aSprite;
	WYRect rProgress;
	WYRect rAction;
	Animation animsLoad;
	int progre = 0;
	ProgressTimer tProgress;
	boolean isLoaded;
	TargetSelector tUpProgress;
	 CandyActivity act;
	public Loading(GameManager pgm) {
		super(pgm);
		this.act = pgm.act;
		setJavaVirtualMethods(this);
		setKeyEnabled(true);
		ZwoptexManager.addZwoptex("anims", Assets.getRaw("anims"), false, PubTexture2D.make("anims"));

		/** 背景 */
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height),
				PubTexture2D.make("start_bg"));
		/**标题居上*/
		 float high=0;
		 // On screens where getWHRatio() is above 0.6, the title is raised by a further 60*fw.
		 if(getWHRatio()>0.6) high=60*fw;
		/** 进度条框 */
		rProgress = WYRect.make((ws.width - 312*fw) * 0.5f, 200*fw,
				312*fw, 32*fw);
		WYRect rTitle = WYRect.make((ws.width - 225*fw) * 0.5f,
				400*fw+high, 225*fw, 139*fw);
		
		rAction = WYRect.make(198*fw, 225*fw, 68*fw, 78*fw);
		/** 标题 */
		of_create_label_sprite(rTitle, PubTexture2D.make("loading_title"));

		Sprite ps;
		/** 进度条 */
		ps = of_create_label_sprite(
				WYRect.make((ws.width - 333*fw) * 0.5f, 200*fw,
						333*fw, 68*fw),
				PubTexture2D.make("loading_bar_bg"));
		
		// Anchor x 0.5 at the screen centre keeps the frame centred horizontally whatever its
		// width.
		ps.setPosition(ws.width/2, rProgress.midY());
		ps.setAnchorX(0.5f);
		ps = of_create_label_sprite(rProgress, PubTexture2D.make("loading_bar2"));
		ps.setPosition(ws.width/2, rProgress.midY());
		ps.setAnchorX(0.5f);
	
		tProgress = ProgressTimer.make(PubTexture2D
				.make("loading_bar"));
		tProgress.setPosition(ws.width/2, rProgress.midY());
		tProgress.setContentSize(rProgress.size.width, rProgress.size.height);
		tProgress.setStyle(3);
		tProgress.setPercentage(0.f);
		tProgress.setAnchorX(0.5f);
		addChild(tProgress, 1);

		autoRelease(true);
		
		// The running sprite starts at the centre of rAction; UpProgress then moves it along the
		// bar.
		loadAnimforRectStar(rAction.midX(),rAction.midY());
	}

	private void loadAnimforRectStar(float posx, float posy) {
		// 动画节点
		aSprite = Sprite
				.make(PubTexture2D.make("pic_none"));
		aSprite.setContentSize(68*fw, 78*fw);
		aSprite.setPosition(posx, posy);
		aSprite.autoRelease();
		aSprite.setAutoFit(true);
		addChild(aSprite, 20);

		// The frames are built once and kept in animsLoad, so later calls reuse them.
		if (animsLoad == null) {
			animsLoad = getAnimforFrame(8, "xiaoqiang%d.png", 0.1f);
		}

		RepeatForever repeatForever = RepeatForever
				.make((Animate) Animate.make(animsLoad).autoRelease());

		aSprite.runAction(repeatForever);

	}
	/**
	 * 更新进度，加载完成后进入游戏主界面
	 */
	public void UpProgress(float process) {
		// Steps one percent per tick whatever process holds, with a cap of 100.
		if (progre < 100)
			progre++;
		tProgress.setPercentage(progre);
		// The sprite's x follows the fill: the left edge plus one hundredth of the bar width per
		// percent, e.g. at 50 it sits at minX + 156*fw on the 312*fw bar.
		aSprite.setPosition(rProgress.minX()+rProgress.size.width/100*progre, rAction.midY());
		// Both conditions are needed: isLoaded alone would cut the bar short, and progre alone
		// would leave before the resources are ready.
		if (isLoaded && progre >= 100) {
			unschedule(tUpProgress);
			// Runs act.openGameMain once; unscheduling first stops later ticks from scheduling it
			// again.
			scheduleOnce(new TargetSelector(act, "openGameMain(float)", new Object[] { 0 }));
		}
	}

	/**
	 * 预读线程，读取短，异步读资源 *
	 */
	public void stardLoad() {
		Director.getInstance().runThread(new Runnable() {
			@Override
			public void run() {
				Context context = Director.getInstance().getContext();

				// The ticker starts before the loads below, so the bar keeps moving while they
				// block this thread.
				schedule(tUpProgress = new TargetSelector(Loading.this, "UpProgress(float)",
						new Object[] { (float) 0 }), .01f);

				// The monitor is set before the texture calls below, so any finish they report
				// sets isLoaded; start is ignored.
				PubTextureManager.get().setMonitor(new ILoadMonitor() {
					@Override
					public void start(int target) {
					}
					@Override
					public void finish(int target) {
						isLoaded = true;
					}
				});

				PubSoundPool.preLoad(context);
				// On first run this writes the default saved values (see MyShared.Load).
				MyShared.getShared(context).Load(context);

				PubTextureManager.get().preLoad();
				PubTextureManager.get().loadMain();

			}
		});
	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
		// Loading starts only once the enter transition has finished, not in jOnEnter.
		stardLoad();
	}

	@Override
	public void jOnExit() {

	}

	@Override
	public void jDraw() {

	}
}
