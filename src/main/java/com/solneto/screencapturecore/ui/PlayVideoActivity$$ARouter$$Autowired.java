/*
 * Fills a PlayVideoActivity's videoPath and title from the "videoPath" and "title" string extras
 * of the intent that started it.
 */
package com.solneto.screencapturecore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayVideoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a PlayVideoActivity; any other object makes this cast throw
        // ClassCastException.
        PlayVideoActivity substitute = (PlayVideoActivity) target;
        substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
