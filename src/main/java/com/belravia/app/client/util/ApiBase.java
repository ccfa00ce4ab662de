/*
 * Declares an empty final subclass of PrefsStore that adds no members.
 */
package com.belravia.app.client.util;

import mylib.util.PrefsStore;

public final class ApiBase extends PrefsStore {

}
