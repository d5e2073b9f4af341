/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.osoa;

import org.osoa.sca.Conversation;
import org.osoa.sca.ServiceReference;

/** A service reference over one service object. */
public class ServiceReferenceImpl<B> implements ServiceReference<B> {
    private final Class<B> businessInterface;
    private final B service;
    private Object conversationID, callbackID, callback;

    public ServiceReferenceImpl(Class<B> businessInterface, B service) {
        this.businessInterface = businessInterface;
        this.service = service;
    }

    public B getService() { return service; }
    public Class<B> getBusinessInterface() { return businessInterface; }
    public boolean isConversational() { return false; }
    public Conversation getConversation() { return null; }
    public Object getCallbackID() { return callbackID; }
    public Object getConversationID() { return conversationID; }
    public void setConversationID(Object id) { conversationID = id; }
    public void setCallbackID(Object id) { callbackID = id; }
    public Object getCallback() { return callback; }
    public void setCallback(Object c) { callback = c; }
}
