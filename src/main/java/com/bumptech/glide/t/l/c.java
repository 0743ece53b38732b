package com.bumptech.glide.t.l;

/** Records whether the object it belongs to is currently recycled, as the pools in a mark it. */
public class c {

  volatile boolean a;

  public void b(boolean isRecycled) {
    this.a = isRecycled;
  }
}
