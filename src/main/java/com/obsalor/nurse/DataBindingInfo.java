/*
 * Empty class holding no state, with only a public no-argument constructor.
 */
package com.obsalor.nurse;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
