/*
 * Self-typed contract for moving state into another instance and creating fresh ones.
 */
package com.solvolia.nudetect.internal;

public interface IMoveable<T extends IMoveable> {

	public void move(IMoveable other);
	public T createNewInstance();

}
