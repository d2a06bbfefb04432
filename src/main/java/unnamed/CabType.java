/*
 * Describes a cab type by id, name and enabled flag, and turns a list of them into an array of the
 * usable ids.
 */
package unnamed;

import java.util.ArrayList;

public class CabType {

	private int id;
	
	private String name;
	
	private boolean enabled;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Counts qualifying entries first to size the array, then copies their ids in list order. An
	 * entry qualifies only if it is enabled and its id isn't Integer.MIN_VALUE. For a null list,
	 * or when nothing qualifies, it returns null rather than an empty array. Example: ids 3
	 * (enabled), 5 (disabled) and Integer.MIN_VALUE (enabled) give [3].
	 */
	public static int[] toIdArray(ArrayList<CabType> cabTypes) {
		
		int[] result;
		
		if (cabTypes == null) {
			result = null;
		}else {
			int enabledCount = 0;
			
			for (CabType type : cabTypes) {
				if (type.isEnabled() && type.getId() != Integer.MIN_VALUE) {
					++enabledCount;
				}
			}
			
			if (enabledCount == 0) {
				result = null;
			} else {
				int index = 0;
				result = new int[enabledCount];
				
				for (int i = 0; i < cabTypes.size(); ++i) {
					if (cabTypes.get(i).isEnabled() && cabTypes.get(i).getId() != Integer.MIN_VALUE) {
						result[index++] = cabTypes.get(i).getId();
					}
				}
			}
		}
		return result;
	}
}
