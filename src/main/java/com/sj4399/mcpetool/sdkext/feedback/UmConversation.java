/*
 * Wraps an SDK conversation object held as a plain Object and calls its methods by reflection.
 * setConversationObject must supply that object first; while it is null, every call does nothing
 * and getReplyList returns an empty list. sync builds a dynamic proxy of the SDK's listener
 * interface and routes its two callbacks to the app's SyncListener by method name. Reflection
 * errors are printed and swallowed.
 */
package com.sj4399.mcpetool.sdkext.feedback;

import com.sj4399.mcpetool.sdkext.SdkChannels;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class UmConversation  {
	public Object conversationObject;
	//同步需要的类
	public static final String UM_FB_SYNC_LISTENER="com.umeng.fb.SyncListener";
	public static Class syncListenerClazz;

	public UmConversation(){
		syncListenerClazz= SdkChannels.initSDKPlugin(UM_FB_SYNC_LISTENER);

	}
	/**
	 * Returns a List of all the replies in this conversation.
	 * 
	 * @return a List of Reply objects
	 */
	public List<Object> getReplyList() {
		// The empty list is returned when there is no conversation or the call fails; otherwise
		// the SDK's own list is returned without copying.
		List<Object> replyList=new ArrayList<Object>();
		if (conversationObject != null) {
			try {
				Method method=conversationObject.getClass().getMethod("getReplyList");
				replyList = (List<Object>) method.invoke(conversationObject);

			}catch (Exception e){
				e.printStackTrace();
			}
		}

		return replyList;
	}

	/**
	 * Add a new user reply to this conversation, then call {@link #sync(SyncListener)}
	 * to synchronize the conversation.
	 * 
	 * @param content the content to send
	 */
	public void addUserReply(String content) {
		if (conversationObject != null) {
			try {
				Method method=conversationObject.getClass().getMethod("addUserReply",String.class);
				method.invoke(conversationObject,content);

			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param listener
	 */
	@SuppressWarnings("unused")
	public void sync(SyncListener listener) {
		if (conversationObject != null) {
			try {
				// The SDK listener class is loaded again on each sync call.
				Class listenerClazz = SdkChannels.initSDKPlugin(UM_FB_SYNC_LISTENER);
				Object copyObject = Proxy.newProxyInstance(listenerClazz.getClassLoader(),
						new Class[]{listenerClazz},
						new InvocationHandler() {
							@Override
							public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

								System.out.println("xxxxxxxxx==="+method.getName());
								// Only the two callback names are forwarded, with the first
								// argument cast to a list; any other method invoked on the proxy
								// gets null back.
								String methodName=method.getName();
								if(methodName.equals("onSendUserReply")){
									listener.onSendUserReply((List<Object>) args[0]);
								}else if(methodName.equals("onReceiveDevReply")){
									listener.onReceiveDevReply((List<Object>) args[0]);
								}

								return null;
							}
						});
				// The method is looked up by the exact signature sync(listener class), so the
				// proxy is passed as the SDK's own listener type.
				Method method=conversationObject.getClass().getMethod("sync",listenerClazz);
				method.invoke(conversationObject,copyObject);

			}catch (Exception e){
				e.printStackTrace();
			}
		}

	}
	/**
	 * @param syncObject new obj
	 */
	public void setConversationObject(Object syncObject){
		this.conversationObject=syncObject;
	}

}
