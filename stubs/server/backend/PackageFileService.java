package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: the files of the replacement's packages, under the made-up
 * service name PackageFiles.svc so that the server's routing finds them.
 * Zip/{packageId}.zip is a package's zip, built from the stored package: flat entries, one image
 * for the package (its PackageImage), each question image and each option image, named as the
 * last segment of their URLs; a sample's zip also holds package.json, the sample's package,
 * tests and questions in the order getDownloadSamplePackageByIdPArserNewBufferReader reads.
 * Image/{name}.png is an image the server draws: one solid colour picked by the number in the
 * name (by the name when it has none).
 */
public class PackageFileService extends Service {

	/**
	 * The sample's content file in its zip.
	 */
	public static final String SAMPLE_CONTENT = "package.json";

	/**
	 * Colours far enough apart to tell images apart.
	 */
	private static final Color[] COLOURS = {new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00), new Color(0x8E24AA),
			new Color(0xE53935), new Color(0x00897B), new Color(0x6D4C41), new Color(0x3949AB)};

	public PackageFileService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "PackageFiles.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		String name = request.param(0);
		switch (method) {
		case "zip":
			JsonObject pack = name.endsWith(".zip") ? state.getPackage(name.substring(0, name.length() - 4)) : null;
			return pack == null ? null : zip(pack, new PackageRows(state, request.getBaseUrl()));
		case "image":
			return name.endsWith(".png") ? image(name) : null;
		default:
			return null;
		}
	}

	/**
	 * A solid PNG; package images are square.
	 */
	public static byte[] image(String name) {
		BufferedImage image = name.startsWith("package") || name.startsWith("subscriber")
				? new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB) : new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		String digits = name.replaceAll("[^0-9]", "");
		// consecutive numbers (the options of a question, the packages) get different colours
		long pick = digits.equals("") ? name.hashCode() : Long.parseLong(digits);
		graphics.setColor(COLOURS[(int) Math.floorMod(pick, (long) COLOURS.length)]);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	private byte[] zip(JsonObject pack, PackageRows rows) {
		Set<String> images = new LinkedHashSet<String>();
		images.add(PackageRows.packageImage(pack));
		for (JsonObject question : rows.questions(pack)) {
			images.addAll(PackageRows.imageNames(question));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			if (pack.get("IsSample").getAsBoolean()) {
				zip.putNextEntry(new ZipEntry(SAMPLE_CONTENT));
				zip.write(sampleContent(pack, rows).toString().getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			for (String image : images) {
				zip.putNextEntry(new ZipEntry(image));
				zip.write(image(image));
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * The twelve keys of getDownloadSamplePackageByIdPArserNewBufferReader, in its order.
	 */
	private JsonObject sampleContent(JsonObject pack, PackageRows rows) {
		JsonObject questions = rows.questionContent(pack);
		JsonObject content = new JsonObject();
		for (String key : new String[] {"Question_bank", "Question_answer", "Question_options", "Question_image",
				"Question_passage", "Passage"}) {
			content.add(key, questions.get(key));
		}
		content.addProperty("PackageDownload", rows.zipUrl(Request.text(pack, "Package_id")));
		JsonArray packages = new JsonArray();
		packages.add(rows.samplePackageRow(pack));
		content.add("Package", packages);
		content.add("Package_tests", array(rows.samplePackageTestRows(pack)));
		JsonArray tests = new JsonArray();
		JsonArray testQuestions = new JsonArray();
		for (String testId : rows.testIds(pack)) {
			JsonObject test = state.getTest(testId);
			tests.add(rows.sampleTestRow(test));
			List<JsonObject> questionRows = rows.testQuestionRows(test);
			testQuestions.addAll(array(questionRows));
		}
		content.add("Test", tests);
		content.add("Test_questions", testQuestions);
		content.add("StatusMessage", statusMessage("Success", "", 1));
		return content;
	}
}
