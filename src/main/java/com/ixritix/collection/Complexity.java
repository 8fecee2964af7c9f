/*
 * Holds a complexity id string and an integer level through plain getters and setters.
 */
package com.ixritix.collection;

public class Complexity {

			private String complexityId;
		    public String getComplexityId() {
				return complexityId;
			}
			public void setComplexityId(String complexityId) {
				this.complexityId = complexityId;
			}
			public int getComplexityLevel() {
				return complexityLevel;
			}
			public void setComplexityLevel(int complexityLevel) {
				this.complexityLevel = complexityLevel;
			}
		    /**
		     * The level defaults to 0 until it is set.
		     */
		    private int complexityLevel;

}
