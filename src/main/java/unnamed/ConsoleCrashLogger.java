/*
 * Writes crash report parts to the error log instead of a network stream. It logs a field name
 * once, before the run of consecutive content written under that name.
 */
package unnamed;

public final class ConsoleCrashLogger implements MultipartWriter
{
	/**
	 * Reset to empty by writeFile and writeBoundary, so the next writeField logs its name again
	 * even if that name repeats.
	 */
	private String lastFileName = "";

	@Override
	public final void writeField(String fieldName, String content) {

		if (!lastFileName.equals(fieldName)) {
			lastFileName = fieldName;
			AndroidUtils.logErrorTag("ConsoleCrashLogger", "New log file: " + lastFileName);
		}
		AndroidUtils.logErrorTag("ConsoleCrashLogger", content);
	}

	@Override
	public final void writeText(String text) {
		AndroidUtils.logErrorTag("ConsoleCrashLogger", text);
	}

	@Override
	public final void writeFile(String fileParam, String value) {
		lastFileName = "";
		AndroidUtils.logErrorTag("ConsoleCrashLogger", "Param " + fileParam + " = " + value);
	}

	@Override
	public final void writeBoundary() {
		lastFileName = "";
	}

	@Override
	public final String getBoundary() {
		return null;
	}
}
