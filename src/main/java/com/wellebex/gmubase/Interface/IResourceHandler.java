package com.wellebex.gmubase.Interface;

/** The app's own recovery of a resource that failed its safety check (set in ResourceManager). */
public interface IResourceHandler {
    void recoverHandler(String url, String errCode, String errInfo, IInterceptListener listener);
}
