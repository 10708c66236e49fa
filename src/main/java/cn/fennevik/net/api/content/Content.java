package cn.fennevik.net.api.content;

import java.io.Serializable;

/**
 * Base of the response models. It holds no state of its own; it makes every model and its nested
 * beans Serializable, so they can be put into an Intent or Bundle as they are.
 */
public class Content implements Serializable {
	private static final long serialVersionUID = 1L;
}
