/*
 * Keeps the single in-memory list of courses, built from the top-level keys of the courses
 * configuration. Listeners and commands find courses through getInstance(). Creating and deleting
 * a course change both the list and the configuration.
 */
package me.xtreme727.parkourmaster.course;

import java.util.ArrayList;

import me.xtreme727.parkourmaster.SettingsManager;

public class CourseManager {

	private ArrayList<Course> courses;

	private CourseManager() {
		this.courses = new ArrayList<Course>();
	}

	private static CourseManager instance = new CourseManager();

	public static CourseManager getInstance() { return instance; }

	/**
	 * The list is cleared first, so calling this again rebuilds it instead of adding duplicates.
	 */
	public void onEnable() {
		courses.clear();

		for (String key : SettingsManager.getCourses().getKeys()) {
			courses.add(new Course(key));
		}
	}

	public ArrayList<Course> getCourses() { return courses; }

	/**
	 * Matching ignores case, so "Jump1" finds course "jump1"; null comes back when nothing
	 * matches.
	 */
	public Course getCourse(String name) {
		for (Course c : courses) {
			if (c.getID().equalsIgnoreCase(name))
				return c;
		}

		return null;
	}

	/**
	 * The defaults must be written before new Course(id), because the constructor reads its fields
	 * back from the configuration.
	 */
	public void create(String id) {
		SettingsManager.getCourses().set(id + ".DisplayName", id);
		SettingsManager.getCourses().set(id + ".Description", "Default parkour course description");
		SettingsManager.getCourses().set(id + ".Commands", new ArrayList<String>());

		courses.add(new Course(id));
	}

	/**
	 * If no course matches, getCourse gives null, and since the list only holds constructed
	 * courses, nothing is removed.
	 */
	public void delete(String id) {
		courses.remove(getCourse(id));

		SettingsManager.getCourses().set(id, null);
	}

}
