/*
 * An empty Serializable base type, extended by count entries such as BoardCount.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class BaseMapCount  implements Serializable{
}
