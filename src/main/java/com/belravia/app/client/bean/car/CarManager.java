/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belravia.app.client.bean.car;

class CarManager {
}
