package com.nokia.oms.restclient.comet;

/**
 *
 * This interface will be notified about the status of the comet connection. 
 */
public interface IClientStateHandler
{

    /**
     * The comet connection state is failed.
     * 
     * @param aInURL
     */
    public void connectionFailed(String aInURL);

    /**
     * The comet connection state is ready.
     * 
     * @param aInURL
     */
    public void connectionReady(String aInURL);

    /**
     * The comet connection is closed.
     * 
     * @param aInURL
     */
    public void connectionClosed(String aInURL);
}
