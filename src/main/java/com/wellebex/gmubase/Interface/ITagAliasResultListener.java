package com.wellebex.gmubase.Interface;

import java.util.Set;

/** The result of an alias or tag call: error 0 is success. */
public interface ITagAliasResultListener {

    void result(int error, String msg, Set<String> tags);
}
