/*
 * Runs one background job on its own thread and delivers its lifecycle callbacks on the main
 * thread of the given Context. start spawns the worker, which posts a pre-execute message, runs
 * onExecute, then posts either its result or the thrown Exception. The Handler built in the
 * constructor turns each message back into onPreExecute, onProgress, onSuccess or onError.
 * onCompleted always follows onSuccess or onError. Messages from the one worker reach the handler
 * in the order sent, so progress always lands between pre-execute and the outcome.
 */
package com.cyvatra.youchi.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class AnsycTaskHandler {
	private Handler mHandler;
	private static final int ACTION_ONPREEXECUTE = 1;//开始的时候回调
	private static final int ACTION_ONPROGRESS = 2;
	private static final int ACTION_ONSUCCESS = 3;//成功的时候的回调
	private static final int ACTION_ONERROR = 4;//有异常的时候回调

	/**
	 * Binding to context.getMainLooper() is what makes every subclass callback run on the UI
	 * thread, whichever thread calls start.
	 */
	public AnsycTaskHandler(Context context) {
		mHandler = new Handler(context.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case ACTION_ONPREEXECUTE:
					AnsycTaskHandler.this.onPreExecute();
					break;
				case ACTION_ONSUCCESS:
					AnsycTaskHandler.this.onSuccess(msg.obj);
					AnsycTaskHandler.this.onCompleted(true);
					break;
				case ACTION_ONERROR:
					AnsycTaskHandler.this.onError((Exception)msg.obj);
					AnsycTaskHandler.this.onCompleted(false);
					break;
				case ACTION_ONPROGRESS:
					AnsycTaskHandler.this.onProgress((Long)msg.obj);
					break;
				}
			}
		};
	}

	/**
	 * Each call starts a new thread and runs onExecute again. Only Exception is caught; an Error
	 * thrown by onExecute reaches neither callback.
	 */
	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					sendOnPreExecute();//开始
					Object result = onExecute();
					sendOnSuccess(result);//成功
				} catch (Exception e) {
					sendOnError(e);//失败
				}
			}
		}).start();
	}

	void sendOnPreExecute() {
		mHandler.sendEmptyMessage(ACTION_ONPREEXECUTE);
	}

	void sendOnSuccess(Object result) {
		Message message = mHandler.obtainMessage();
		message.what = ACTION_ONSUCCESS;
		message.obj = result;
		mHandler.sendMessage(message);
	}

	void sendOnError(Exception e) {
		Message message = mHandler.obtainMessage();
		message.what = ACTION_ONERROR;
		message.obj = e;
		mHandler.sendMessage(message);
	}
	/**
	 * 发送进度
	 * @param currProgress
	 */
	protected void publishProgress(long currProgress) {
		Message message = mHandler.obtainMessage();
		message.what = ACTION_ONPROGRESS;
		message.obj = currProgress;
		mHandler.sendMessage(message);
	}

	/**
	 * 该方法运行在子线程在该方法不能调用任何与UI有关的方法
	 * 
	 * @return
	 */
	protected abstract Object onExecute() throws Exception;

	/**
	 * 该方法是第一个被主线程调用的方法
	 */
	protected void onPreExecute() {
	}

	/**
	 * 上传的时候显示进度的方法
	 * @param currentProgress
	 */
	protected void onProgress(long currentProgress) {
	}

	/**
	 * 该方法是在任务成功后回调该方法运行在UI主线程
	 * 
	 * @param result
	 *            运行结果
	 */
	protected void onSuccess(Object result) {
	}

	/**
	 * 当任务发生异常的时候会被调用此方法
	 * 
	 * @param e
	 *            任务运行时产生的异常对象
	 */
	protected void onError(Exception e) {
	}

	/**
	 * 无论任务失败或成果都会回调该方法
	 * 
	 * @param isSuccess
	 *            如果任务成功该值为true否则为false
	 */
	protected void onCompleted(boolean isSuccess) {
	}
}
