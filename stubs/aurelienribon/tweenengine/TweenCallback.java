// Stand-in for Universal Tween Engine 5's TweenCallback: told when a tween it was added to completes.
package aurelienribon.tweenengine;

public interface TweenCallback {
	enum Types {
		COMPLETE
	}

	void tweenEventOccured(Types eventType, Tween tween);
}
