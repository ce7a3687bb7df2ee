/*
 * Fills a shared array of twenty numbers for a stage, drawing from a fixed pool of thirty for
 * stages 1 to 4 and from 1 to 99 otherwise. Each draw is retried until it differs from the one or
 * two entries before it. Stages 2 and up first copy their pool and pass it through removeExcluded,
 * which replaces the types of StageManager's active items. Every call overwrites and returns the
 * same sequence array, so an earlier result changes on the next call.
 */
package com.solbelor.xrush.sequence;

import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.stage.StageManager;

import java.util.Random;

public final class SequenceGenerator
{
	// Pools picked from for each stage

	private static final int pool1[] = { 1, 2, 11, 12, 19, 20, 30, 35, 37, 39, 41, 48, 53, 54, 58, 62, 64, 90, 3, 7, 9, 10, 13, 15, 44, 52, 75, 85, 88, 98 };

	private static final int pool2[] = { 45, 56, 57, 59, 61, 63, 69, 79, 5, 16, 17, 21, 22, 24, 28, 32, 33, 65, 71, 72, 76, 77, 81, 93, 6, 23, 25, 29, 40, 43 };

	private static final int pool3[] = { 31, 50, 55, 60, 66, 73, 80, 87, 89, 92, 94, 95, 96, 4, 8, 18, 26, 34, 36, 42, 49, 51, 70, 74, 78, 91, 6, 23, 27, 68 };

	private static final int pool4[] = { 80, 4, 8, 18, 25, 26, 29, 34, 36, 40, 42, 43, 49, 51, 70, 74, 78, 91, 27, 38, 46, 47, 67, 68, 82, 83, 84, 86, 97, 99 };

	/**
	 * Holds 1 to 99, filled by the static block below; used for stages above 4.
	 */
	private static int[] numbers = new int[99];

	static
	{
		for (int i = 1; i < 100; i++)
			numbers[i - 1] = i;
	}

	// Static arrays

	public static int[] sequence = new int[20];

	private static Random random = new Random();

	// Creates a random sequence without repeating either of the two previous entries

	public static final int[] shuffleSequence()
	{
		for (int i = 0; i < sequence.length; i++)
		{
			int rand = random.nextInt(30);

			// The retry loops compare only with entries already written in this pass, so entry 0
			// is never constrained.
			if (i - 2 >= 0)
				while ((pool1[rand] == sequence[i - 1] ||
						pool1[rand] == sequence[i - 2]))
					rand = random.nextInt(30);
			else if (i - 1 >= 0)
				while (pool1[rand] == sequence[i - 1])
					rand = random.nextInt(30);

			sequence[i] = pool1[rand];
		}

		// 14 is set after the loop, so entry 1 was drawn without comparing against it; 14 is not
		// in pool1, so the two can't match.
		sequence[0] = 14; // First entry is always the same

		return sequence;
	}

	// Creates a sequence for the given stage

	public static final int[] createSequence(int stage)
	{
		if (stage == 1)
			return shuffleSequence();

		else if (stage == 2)
		{
			// A clone is edited so removeExcluded never alters the shared pool.
			final int[] pool2 = SequenceGenerator.pool2.clone();
			removeExcluded(pool2);

			for (int i = 0; i < sequence.length; i++)
			{
				int rand = random.nextInt(30);

				if (i - 2 >= 0)
					while ((pool2[rand] == sequence[i - 1] ||
							pool2[rand] == sequence[i - 2]))
						rand = random.nextInt(30);
				else if (i - 1 >= 0)
					while (pool2[rand] == sequence[i - 1])
						rand = random.nextInt(30);

				sequence[i] = pool2[rand];
			}

			return sequence;
		}

		else if (stage == 3)
		{
			// Stage 3 sets levelCount to 3 and stages above 4 set it to 5; stages 1, 2 and 4 leave
			// it as it was.
			Achievements.levelCount = 3;

			final int[] pool3 = SequenceGenerator.pool3.clone();
			removeExcluded(pool3);

			for (int i = 0; i < sequence.length; i++)
			{
				int rand = random.nextInt(30);

				if (i - 2 >= 0)
					while ((pool3[rand] == sequence[i - 1] ||
							pool3[rand] == sequence[i - 2]))
						rand = random.nextInt(30);
				else if (i - 1 >= 0)
					while (pool3[rand] == sequence[i - 1])
						rand = random.nextInt(30);

				sequence[i] = pool3[rand];
			}

			return sequence;
		}

		else if (stage == 4)
		{
			final int[] pool4 = SequenceGenerator.pool4.clone();
			removeExcluded(pool4);

			for (int i = 0; i < sequence.length; i++)
			{
				int rand = random.nextInt(30);

				if (i - 2 >= 0)
					while ((pool4[rand] == sequence[i - 1] ||
							pool4[rand] == sequence[i - 2]))
						rand = random.nextInt(30);
				else if (i - 1 >= 0)
					while (pool4[rand] == sequence[i - 1])
						rand = random.nextInt(30);

				sequence[i] = pool4[rand];
			}

			return sequence;
		}

		else
		{
			Achievements.levelCount = 5;

			final int[] numbers = SequenceGenerator.numbers.clone();
			removeExcluded(numbers);

			for (int i = 0; i < sequence.length; i++)
			{
				// The bound is numbers.length, 99, since this pool is larger than the thirty-entry
				// ones.
				int rand = random.nextInt(numbers.length);

				if (i - 2 >= 0)
					while ((numbers[rand] == sequence[i - 1] ||
							numbers[rand] == sequence[i - 2]))
						rand = random.nextInt(numbers.length);
				else if (i - 1 >= 0)
					while (numbers[rand] == sequence[i - 1])
						rand = random.nextInt(numbers.length);

				sequence[i] = numbers[rand];
			}

			return sequence;
		}
	}

	// Replaces entries matching an active item's type with their mirrored entry

	private static void removeExcluded(int[] pool)
	{
		// Each pool entry equal to an active item's type is overwritten with the entry at the
		// mirrored index: in pool2 an active type 57 at index 2 becomes pool2[27], which is 29.
		// Later items are matched against the already-replaced values.
		for (int i = 0; i < StageManager.activeItems.size(); i++)
			for (int j = 0; j < pool.length; j++)
				if (pool[j] == StageManager.activeItems.get(i).type)
					pool[j] = pool[pool.length - 1 - j];
	}
}
