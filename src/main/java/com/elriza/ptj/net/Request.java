/*
 * Each sendRequest starts a new thread that runs httpConnect once; subclasses report back through
 * the stored handler.
 */
package com.elriza.ptj.net;

import android.os.Handler;

/**
 * 所有请求的基类：保存回调的Handler，sendRequest在新线程里执行httpConnect
 */
public abstract class Request {
	protected Handler handler;

	public Request(Handler handler) {
		this.handler = handler;
	}

	public void sendRequest() {
		// Each call starts its own thread, so two calls send two requests.
		new Thread() {
			@Override
			public void run() {
				httpConnect();
			}
		}.start();
	}

	protected abstract void httpConnect();
}
