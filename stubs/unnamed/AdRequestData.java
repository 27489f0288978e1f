package unnamed;

/**
 * Stand-in for the full-screen ad API's request data: it carries nothing and shows no real ad.
 */
public class AdRequestData {

	public static class Builder {

		public AdRequestData build() {
			return new AdRequestData();
		}
	}
}
