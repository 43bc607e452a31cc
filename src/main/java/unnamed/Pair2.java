package unnamed;

/** Three values kept together (a picked point, its direction and its project, for a group extraction). */
public class Pair2<A, B, C> {
	private final A first;
	private final B second;
	private final C third;

	public Pair2(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public C getThird() {
		return third;
	}
}
