package com.belravia.app.client.bean;

import java.io.Serializable;

/**
 * 实体数据基类
 */
public class BaseBean implements Serializable {

}
