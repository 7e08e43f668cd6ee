package com.mob.tools.a;

class StringCall extends f.a {
	
	final f outer;

	
	StringCall(f outer, Object ... args) {
		// f.a is an inner class, so the enclosing f instance must be supplied here.
		outer.super(args);
		this.outer = outer;
	}
	
	@Override
	Object b(Object[] list) {
		return invoke(list);
	}
	
	// Delegates the call to the enclosing f and returns the result as a String.
	String invoke(Object[] list) {
		return ((String) a(f.access$3000(outer, "gneypfce", list)));
	}
	
}
