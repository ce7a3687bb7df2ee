package com.solbelor.xrush.sequence;

import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.stage.StageManager;

import java.util.Random;

public final class SequenceGenerator
{
	// Pools picked from for each stage

	private static final int pool1[] = {};

	private static final int pool2[] = {};

	private static final int pool3[] = {};

	private static final int pool4[] = {};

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

			if (i - 2 >= 0)
				while ((pool1[rand] == sequence[i - 1] ||
						pool1[rand] == sequence[i - 2]))
					rand = random.nextInt(30);
			else if (i - 1 >= 0)
				while (pool1[rand] == sequence[i - 1])
					rand = random.nextInt(30);

			sequence[i] = pool1[rand];
		}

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
			Achievements.levelCount = 3;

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

			removeExcluded(numbers);

			for (int i = 0; i < sequence.length; i++)
			{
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
		for (int i = 0; i < StageManager.activeItems.size(); i++)
			for (int j = 0; j < pool.length; j++)
				if (pool[j] == StageManager.activeItems.get(i).type)
					pool[j] = pool[pool.length - 1 - j];
	}
}
